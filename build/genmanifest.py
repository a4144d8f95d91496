#!/usr/bin/env python3
"""Writes src/main/AndroidManifest.xml: every activity, service and receiver class in the build (src/main/java and
stubs/, less the pom's excludes). A developer's tool, run by hand (python3 build/genmanifest.py)."""
import os, re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
excl = re.findall(r'<exclude>([^<]+)</exclude>', open(ROOT + '/pom.xml').read())
classes = {}  # fqn -> (super simple/fqn, src)
for base in (ROOT + '/src/main/java', ROOT + '/stubs'):
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if not f.endswith('.java'):
                continue
            p = os.path.join(dp, f)
            if any(e in p for e in excl):
                continue
            s = open(p, encoding='utf-8', errors='replace').read()
            pkg = re.search(r'^package\s+([\w.]+);', s, re.M)
            pkg = pkg.group(1) if pkg else ''
            m = re.search(r'^public\s+(?:abstract\s+)?(?:final\s+)?class\s+([\w$]+)(?:<[^>]*>)?\s+extends\s+([\w.$]+)', s, re.M)
            if not m:
                continue
            sup = m.group(2)
            if '.' not in sup:
                im = re.search(r'^import\s+([\w.]+\.' + re.escape(sup) + r');', s, re.M)
                sup = im.group(1) if im else pkg + '.' + sup
            abstract = bool(re.search(r'^public\s+abstract\s+class\s+' + re.escape(m.group(1)), s, re.M))
            classes[pkg + '.' + m.group(1)] = (sup, abstract)

ROOTS = {
    'activity': {'android.app.Activity', 'android.support.v7.app.AppCompatActivity', 'android.support.v4.app.FragmentActivity',
                 'android.app.ListActivity', 'android.preference.PreferenceActivity'},
    'service': {'android.app.Service', 'android.app.IntentService'},
    'receiver': {'android.content.BroadcastReceiver'},
}


def kind(c, seen=()):
    sup = classes.get(c, (None,))[0]
    if sup is None or c in seen:
        return None
    for k, r in ROOTS.items():
        if sup in r:
            return k
    return kind(sup, seen + (c,))


out = {'activity': [], 'service': [], 'receiver': []}
for c, (sup, abstract) in sorted(classes.items()):
    k = kind(c)
    if k and not abstract and '$' not in c:
        out[k].append(c)

LAUNCHER = 'com.belmedor.tmbus.activity.LoadingActivity'
lines = []
for c in out['activity']:
    if c == LAUNCHER:
        lines.append('        <activity android:name="%s" android:exported="true">\n'
                     '            <intent-filter>\n'
                     '                <action android:name="android.intent.action.MAIN" />\n'
                     '                <category android:name="android.intent.category.LAUNCHER" />\n'
                     '            </intent-filter>\n        </activity>\n' % c)
    elif c == 'com.belmedor.base.activity.PhotoActivity':  # no layout of its own: only its action sheet shows
        lines.append('        <activity android:name="%s" android:theme="@style/TranslucentTheme" />\n' % c)
    elif c.endswith('.wxapi.WXPayEntryActivity'):
        lines.append('        <activity android:name="%s" android:exported="true" android:launchMode="singleTop" />\n' % c)
    else:
        lines.append('        <activity android:name="%s" />\n' % c)
for c in out['service']:
    lines.append('        <service android:name="%s" />\n' % c)
for c in out['receiver']:
    lines.append('        <receiver android:name="%s" android:exported="false" />\n' % c)

PERMS = ['INTERNET', 'ACCESS_NETWORK_STATE', 'ACCESS_WIFI_STATE', 'ACCESS_FINE_LOCATION', 'ACCESS_COARSE_LOCATION',
         'READ_PHONE_STATE', 'CAMERA', 'NFC', 'VIBRATE', 'CALL_PHONE', 'WRITE_EXTERNAL_STORAGE', 'READ_EXTERNAL_STORAGE',
         'REQUEST_INSTALL_PACKAGES']
text = ('<?xml version="1.0" encoding="utf-8"?>\n'
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    package="com.belmedor.tmbus.jinzhou" android:versionCode="1" android:versionName="1.0.0">\n'
        '    <uses-sdk android:minSdkVersion="19" android:targetSdkVersion="28" />\n'
        + ''.join('    <uses-permission android:name="android.permission.%s" />\n' % p for p in PERMS) +
        '    <application android:name="com.belmedor.tmbus.AppContext" android:label="@string/app_name"\n'
        '        android:icon="@mipmap/ic_launcher" android:theme="@style/AppTheme" android:allowBackup="false">\n'
        + ''.join(lines) +
        '    </application>\n</manifest>\n')
open(ROOT + '/src/main/AndroidManifest.xml', 'w').write(text)
print({k: len(v) for k, v in out.items()})
