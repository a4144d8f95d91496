// Stand-in for EasyPermissions (pub.devrel:easypermissions 2.x, not served here in a support-library build):
// asks the system for permissions on behalf of an Activity or a support Fragment; the answer comes back
// to its onRequestPermissionsResult.
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public abstract class PermissionHelper<T> {
    private final T host;

    protected PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<? extends Activity> newInstance(Activity host) {
        return new PermissionHelper<Activity>(host) {
            @Override
            public void directRequestPermissions(int requestCode, String... perms) {
                ActivityCompat.requestPermissions(getHost(), perms, requestCode);
            }
        };
    }

    public static PermissionHelper<Fragment> newInstance(Fragment host) {
        return new PermissionHelper<Fragment>(host) {
            @Override
            public void directRequestPermissions(int requestCode, String... perms) {
                getHost().requestPermissions(perms, requestCode);
            }
        };
    }

    public T getHost() {
        return host;
    }

    /** Shows the system permission prompt straight away, with no rationale first. */
    public abstract void directRequestPermissions(int requestCode, String... perms);
}
