/*
 * Static helpers that back other classes with small single-step operations and keep no state of
 * their own. They read and format fields of an order's line, join text in strings or builders, log
 * or toast messages, fill `TextView`s and spans, and build maps, bundles and JSON with Gson.
 * Further helpers register algorithms on a BouncyCastle `ConfigurableProvider` and work on ASN.1
 * and elliptic-curve values. Many methods append to a caller-owned `StringBuilder` and leave that
 * text in it, so one builder can be passed through several calls. Other methods hand back a fresh
 * empty builder or vector for the caller's next step.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jiguang.bc.d;
import cn.jpush.android.helper.Logger;

import com.amap.api.col._3nsl.jo;
import com.amap.api.services.core.AMapException;
import com.autonavi.ae.svg.SVGParser;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.belmedor.base.model.HomeGvModel;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.model.MyOrderModel;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;
import org.bouncycastle.util.Arrays;
import org.json.JSONException;
import org.xml.sax.Attributes;

public class TextHelper {

    /**
     * Reads through `orderModel` and its line, so a null model or a null line throws
     * `NullPointerException`.
     */
    public static int getLinePrice(OrderStatusActivity inst) {
        return inst.orderModel.getLine().getPrice();
    }

    /**
     * Same lookup chain as `getLinePrice`; only the accessor on the line differs.
     */
    public static int getLineRealPrice(OrderStatusActivity inst) {
        return inst.orderModel.getLine().getRealPrice();
    }

    /**
     * Passes `fmt1` and then `fmt2` to `DateTimeUitl.stringToStringFomart` in that order, and
     * shows the converted start time in `target`.
     */
    public static void showLineStartTime(OrderStatusActivity inst, String fmt1, String fmt2, TextView target) {
        String time = DateTimeUitl.stringToStringFomart(inst.orderModel.getLine().getStartTime(), fmt1, fmt2);
        target.setText(time);
    }

    /**
     * `equals` is called on `other`, so `other` must not be null; a null formatted time just gives
     * false.
     */
    public static boolean isLineStartTimeEqual(OrderStatusActivity inst, String fmt1, String fmt2, String other) {
        return other.equals(DateTimeUitl.stringToStringFomart(inst.orderModel.getLine().getStartTime(), fmt1, fmt2));
    }

    /**
     * Example: multiplier 2, angle π/4 and counter 3 give 3·sin(π/2) = 3.0.
     */
    public static double sinScale(double multiplier, double angleRad, double counter) {
        return counter * Math.sin(angleRad * multiplier);
    }

    /**
     * Example: original 10, ellipSemiMajor 4, ellipSemiMinor 2 and center 1 give (10−4)·2+1 = 13.
     */
    public static float scaleAndOffset(float original, float ellipSemiMajor, float ellipSemiMinor, float center) {
        return (original - ellipSemiMajor) * ellipSemiMinor + center;
    }

    /**
     * Plain int addition wraps on overflow, so `Integer.MAX_VALUE` plus 1 and two zeros gives
     * `Integer.MIN_VALUE`.
     */
    public static int sumInts(int base, int sa, int sb, int sc) {
        return base + sa + sb + sc;
    }

    /**
     * Maps the local name of the attribute at `index` to its `SVGParser.SVGAttr` constant and
     * returns that constant's position in the enum's declaration order.
     */
    public static int getSvgAttrOrdinal(Attributes attrs, int index) {
        return SVGParser.SVGAttr.fromString(attrs.getLocalName(index)).ordinal();
    }

    /**
     * Example: 3·100 + 5 + 7 = 312; long arithmetic wraps silently on overflow.
     */
    public static long computeLong(long susPoint, long susLength, long susOffset, long payOffset) {
        return susPoint * susLength + susOffset + payOffset;
    }

    /**
     * Calls `jo.a` with the exception and two strings first, then returns a new `AMapException`
     * built from `something` without throwing it, so the caller decides whether to throw.
     */
    public static AMapException newAMapException(JSONException exception, String temp, String jsonS, String something) {
        jo.a(exception, temp, jsonS);
        return new AMapException(something);
    }

    /**
     * The result has the type of the class passed in.
     */
    public static <T> T fromJsonString(String json, Class<T> cls) {
        // Uses a new Gson with default settings on each call; malformed JSON makes Gson throw
        // rather than return a partial object.
        return new Gson().fromJson(json, cls);
    }

    /**
     * Counts `day` days from the moment of the call, because `new Date()` is read each time.
     */
    public static String formatDateAfterDays(int day, String fromat) {
        return DateTimeUitl.getDateToString(DateTimeUitl.getDateAfter(new Date(), day), fromat);
    }

    /**
     * Adds a leading space, then the view, its adapter, its layout manager and its context. A null
     * adapter or layout manager is written as "null", and the returned text includes anything
     * already in `sb`.
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        return sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext()).toString();
    }

    /**
     * `trim` drops leading and trailing characters up to U+0020, so an input of only spaces gives
     * "".
     */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A null nickname is appended as the text "null" before `suffix`.
     */
    public static String appendNickName(SearchResultModel searchResultModel, StringBuilder sb, String suffix) {
        return sb.append(searchResultModel.getNickName()).append(suffix).toString();
    }

    /**
     * A null exception message is appended as "null".
     */
    public static String appendIOExceptionMessage(IOException exception, StringBuilder sb) {
        return sb.append(exception.getMessage()).toString();
    }

    public static String appendExceptionMessage(Exception exception, StringBuilder sb) {
        return sb.append(exception.getMessage()).toString();
    }

    /**
     * Uses the runtime class, so a `String` argument yields "java.lang.String".
     */
    public static String appendClassName(Object object, StringBuilder sb) {
        return sb.append(object.getClass().getName()).toString();
    }

    public static String concatStringInt(String left, int right) {
        return left + right;
    }

    /**
     * Example: "key=val" with '=' and offset 1 gives "val". If `ch` is absent, `indexOf` gives −1,
     * so offset 1 returns the whole string, and offset 0 throws `StringIndexOutOfBoundsException`.
     */
    public static String substringFromIndexOf(String str, int ch, int offset) {
        return str.substring(str.indexOf(ch) + offset);
    }

    /**
     * Example: "id", 7, "x" gives "id7x".
     */
    public static String concatWithInt(String left, int mid, String right) {
        return left + mid + right;
    }

    public static String concatStringLong(String left, long right) {
        return left + right;
    }

    /**
     * The `Uri` is joined through its string form; a null `uri` becomes "null".
     */
    public static String concatUri(String left, Uri uri) {
        return left + uri;
    }

    public static String concatFragment(String left, Fragment frag, String right) {
        return left + frag + right;
    }

    public static String concatIOException(String left, IOException e) {
        return left + e;
    }

    /**
     * The `StringBuilder(String)` constructor throws `NullPointerException` on a null `left`,
     * whereas a null `right` is appended as "null".
     */
    public static String concatStrings(String left, String right) {
        return new StringBuilder(left).append(right).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String appendUrl(String url, StringBuilder sb) {
        return sb.append(UMLogUtils.makeUrl(url)).toString();
    }

    /**
     * The identifier is joined through its string form between `prefix` and `suffix`.
     */
    public static String concatOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return prefix + oid + suffix;
    }

    /**
     * Example: 42 and ',' append "42,", and the char is written as a character, not as its code
     * number.
     */
    public static String appendIntChar(StringBuilder sb, int val, char c) {
        return sb.append(val).append(c).toString();
    }

    public static String appendIntString(StringBuilder sb, int val, String s) {
        return sb.append(val).append(s).toString();
    }

    /**
     * `a` and `b` are appended as characters after `s`.
     */
    public static String appendStringChars(StringBuilder sb, String s, char a, char b) {
        return sb.append(s).append(a).append(b).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendOidString(StringBuilder sb, ASN1ObjectIdentifier oid, String s) {
        return sb.append(oid).append(s).toString();
    }

    public static String appendThrowableMessage(Throwable t, StringBuilder sb) {
        return sb.append(t.getMessage()).toString();
    }

    @SuppressWarnings("unchecked")
    public static String toJsonString(Map map) {
        // Gson turns each map entry into a JSON member, and a null map serializes to "null".
        return new Gson().toJson(map);
    }

    public static String appendSequenceSize(ASN1Sequence seq, StringBuilder sb) {
        // Appends the element count of the sequence as decimal text.
        return sb.append(seq.size()).toString();
    }

    public static String appendTagNumber(ASN1TaggedObject tagged, StringBuilder sb) {
        return sb.append(tagged.getTagNo()).toString();
    }

    public static String appendParametersClassName(CipherParameters params, StringBuilder sb) {
        // Appends the runtime class name of the cipher parameters, not their contents.
        return sb.append(params.getClass().getName()).toString();
    }

    public static StringBuffer newStringBuffer(String prefix) {
        return new StringBuffer().append(prefix);
    }

    /**
     * Example: ("a", 1, "b", 2, "c") builds "a1b2c".
     */
    public static StringBuilder buildFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * `prefix` and `suffix` go after whatever `sb` already holds, and that whole text becomes the
     * second argument to `addAlgorithm`, with `value` as the first. The caller's `sb` keeps the
     * joined text; the returned empty builder serves the next entry.
     */
    public static StringBuilder registerAlgorithmAndReset(StringBuilder sb, String prefix, String suffix, ConfigurableProvider provider, String value) {
        sb.append(prefix);
        sb.append(suffix);
        provider.addAlgorithm(value, sb.toString());
        return new StringBuilder();
    }

    /**
     * The builder's text ending in the identifier becomes the first argument to `addAlgorithm`,
     * and `value` the second.
     */
    public static StringBuilder registerOidAlgorithm(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
        return new StringBuilder();
    }

    public static StringBuilder registerOidAlgorithmWithSuffix(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String suffix) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
        // Unlike `registerOidAlgorithm`, the returned builder is seeded with `suffix`, so the next
        // entry's text starts with it.
        return new StringBuilder().append(suffix);
    }

    public static StringBuilder registerAlgorithm(ConfigurableProvider provider, String key, String value) {
        // Returns an empty builder so the call can sit in the same chain as the builder-based
        // register helpers.
        provider.addAlgorithm(key, value);
        return new StringBuilder();
    }

    public static StringBuilder registerTwoAlgorithms(ConfigurableProvider provider, String k1, String v1, String k2, String v2) {
        // Registers the pair `k1`/`v1` before the pair `k2`/`v2`.
        provider.addAlgorithm(k1, v1);
        provider.addAlgorithm(k2, v2);
        return new StringBuilder();
    }

    public static StringBuilder registerOidAlgorithmPair(ConfigurableProvider provider, String prefix, ASN1ObjectIdentifier oid, String value) {
        // Uses the three-argument `addAlgorithm` overload that takes the identifier directly.
        provider.addAlgorithm(prefix, oid, value);
        return new StringBuilder();
    }

    public static ASN1EncodableVector addDerSequence(ASN1EncodableVector vec1, ASN1EncodableVector vec2) {
        // Wraps every element of `vec1` in a single DER SEQUENCE and adds it as one element of
        // `vec2`. `vec1` itself is not emptied, and the returned vector is new and empty.
        vec2.add(new DERSequence(vec1));
        return new ASN1EncodableVector();
    }

    public static ECFieldElement squareAndAdd(ECFieldElement base, ECFieldElement a, ECFieldElement b) {
        // Computes base² + a + b with the field's own operations.
        return base.square().add(a).add(b);
    }

    public static void showFormattedNumber(double dividend, double divisor, double bytesPerSegment, String pattern, StringBuilder sb, TextView tv) {
        // Shows `divisor / bytesPerSegment` formatted with `pattern`: for example 3072 and 1024
        // give 3.0 before formatting. A zero divisor-segment yields Infinity or NaN, not an
        // exception, and the `TextView` shows everything in `sb`.
        sb.append(StringUtils.getFomartNumber(divisor / bytesPerSegment, pattern));
        tv.setText(sb.toString());
    }

    public static void showFormattedNumberWithSuffix(double dividend, double divisor, double bytesPerSegment, String pattern, StringBuilder sb, String suffix, TextView tv) {
        // Same as `showFormattedNumber`, with `suffix` appended after the formatted number.
        sb.append(StringUtils.getFomartNumber(divisor / bytesPerSegment, pattern));
        sb.append(suffix);
        tv.setText(sb.toString());
    }

    public static void setWheelNumericRange(int first, int last, WheelView wheel) {
        // Replaces any adapter the wheel already had with a numeric one spanning `first` to
        // `last`.
        wheel.setAdapter(new NumericWheelAdapter(first, last));
    }

    public static void putXmssOid(int treeHeight, String digestName, HashMap map, String oid) {
        // Stores an anonymous `XMSSOid` whose `getOid` returns `treeHeight` and whose `toString`
        // returns `digestName`; an existing entry under the same `oid` key is replaced.
        map.put(oid, new org.bouncycastle.pqc.crypto.xmss.XMSSOid() { public int getOid() { return treeHeight; } public String toString() { return digestName; } });
    }

    public static void applySpan(RadioButton view, SpannableStringBuilder ssb, CharacterStyle span, int flag, int endExtra) {
        // The span runs from index `flag` to the length of the button's current text, and
        // `endExtra` is the flags argument. For text "Total" and `flag` 0 this covers 0..5, and
        // `setSpan` throws if that end passes the length of `ssb`.
        ssb.setSpan(span, flag, view.getText().toString().length(), endExtra);
    }

    public static void applyColorSpan(RadioButton view, SpannableStringBuilder ssb, ForegroundColorSpan span, int flag, int endExtra) {
        // Same range rule as `applySpan`, for a foreground colour span.
        ssb.setSpan(span, flag, view.getText().toString().length(), endExtra);
    }

    public static void showErrorToast(ErrorResultModel model, StringBuilder sb) {
        // The toast shows all of `sb`, including any text placed there before the message.
        sb.append(model.getMessage());
        ToastUtils.showCSToast(sb.toString());
    }

    public static void showStationName(MyOrderModel.Line.Stations station, TextView tv) {
        // A null station, or a null inner station, throws `NullPointerException` before the text
        // is set.
        tv.setText(station.getStation().getName());
    }

    public static void addHomeGvModel(String tag, int imgRes, String title, List list) {
        // Appends the new model at the end of the raw list.
        list.add(new HomeGvModel(tag, imgRes, title));
    }

    public static void logErrorException(String prefix, Exception e, String tag) {
        // Logs at error level with `prefix` followed by the exception's `toString`, which is its
        // class name and message.
        Log.e(tag, prefix + e);
    }

    public static void showConcatText(String a, String b, TextView tv) {
        tv.setText(a + b);
    }

    public static void logErrorThrowable(String prefix, Throwable t, String tag) {
        Log.e(tag, prefix + t);
    }

    public static void appendStringCharString(StringBuilder sb, String s1, char c, String s2) {
        // `c` is inserted as a character between `s1` and `s2`; nothing is returned, so the result
        // lives in the caller's `sb`.
        sb.append(s1);
        sb.append(c);
        sb.append(s2);
    }

    public static void appendAndShow(StringBuilder sb, String text, TextView tv) {
        // Shows the builder's full content, not only the appended `text`.
        sb.append(text);
        tv.setText(sb.toString());
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void logThrowable(Throwable t, StringBuilder sb, String prefix) {
        // Hands `prefix` and the builder's text, ending in the message, to `d.c`.
        sb.append(t.getMessage());
        d.c(prefix, sb.toString());
    }

    public static boolean isNfcMatch(String fmt, Object[] fmtArgs, byte[] albAid, String expected) {
        // Logs the formatted text first, so a format/argument mismatch throws before any
        // comparison. The hex string of `albAid` must then equal `expected` exactly, including
        // letter case.
        TMLogUtil.e(String.format(fmt, fmtArgs));
        String result = NFCUtil.bytesToHexString(albAid);
        return expected.equals(result);
    }

    public static byte[] cloneOctetAt(ASN1Sequence seq, int index) {
        // `getInstance` requires the element to be an octet string, and the clone lets callers
        // change the returned bytes without altering the sequence's own array.
        ASN1Encodable enc = seq.getObjectAt(index);
        return Arrays.clone(ASN1OctetString.getInstance(enc).getOctets());
    }

    public static String appendExceptionString(Exception e, StringBuilder sb) {
        // Appends the exception's `toString`, which gives the class name plus any message.
        return sb.append(e.toString()).toString();
    }

    public static String substringBetween(String str, int endOffset, int startOffset) {
        // Cuts `startOffset` characters from the front, then `endOffset` from the back. Example:
        // "[abc]" with both offsets 1 gives "abc", and offsets longer than the text throw
        // `StringIndexOutOfBoundsException`.
        String sub = str.substring(startOffset);
        return sub.substring(0, sub.length() - endOffset);
    }

    public static String concatStringPair(String a, String b) {
        return a + b;
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Example: ("n=", 3, ";") starts a builder holding "n=3;".
     */
    public static StringBuilder buildStringIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder buildThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder appendTwoAndReturnNew(StringBuilder sb, String a, String b) {
        // Appends `a` and `b` to the caller's builder, which keeps them, and returns a separate
        // empty builder.
        sb.append(a).append(b);
        sb.toString();
        return new StringBuilder();
    }

    public static HashMap mapOfTwoPairs(String k1, Object v1, String k2, Object v2) {
        // If `k2` equals `k1`, `v2` overwrites `v1` and the map has one entry.
        HashMap map = new HashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static void appendName(SearchResultModel model, StringBuilder sb, String suffix) {
        // A null name is appended as "null" before `suffix`.
        sb.append(model.getName());
        sb.append(suffix);
    }

    public static void logInfoThrowable(String prefix, Throwable t, String tag) {
        // Passes `tag` and the joined prefix-and-throwable text to `d.c`.
        d.c(tag, prefix + t);
    }

    public static void appendThreeStringsVoid(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void registerAlgorithmVoid(StringBuilder sb, String prefix, String suffix, ConfigurableProvider provider, String value) {
        // Same registration as `registerAlgorithmAndReset`, but `sb` is left for the caller to
        // reuse instead of a new builder being returned.
        sb.append(prefix);
        sb.append(suffix);
        provider.addAlgorithm(value, sb.toString());
    }

    public static void registerOidAlgorithmVoid(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value) {
        sb.append(oid);
        provider.addAlgorithm(sb.toString(), value);
    }

    public static void logInfoWithMessage(Throwable t, StringBuilder sb, String prefix) {
        // Hands `prefix` and the builder's text, ending in the message, to `d.i`.
        sb.append(t.getMessage());
        d.i(prefix, sb.toString());
    }

    public static boolean isTextEmpty(EditText editText) {
        // Checks the raw text, so whitespace-only input counts as not empty here, unlike
        // `getTrimmedText`.
        return StringUtils.isEmpty(editText.getText().toString());
    }

    public static StringBuilder buildConcatPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static ASN1ObjectIdentifier internOid(String oidStr) {
        // The constructor rejects a malformed identifier string, and `intern` returns a shared
        // instance for equal identifiers.
        return new ASN1ObjectIdentifier(oidStr).intern();
    }

    public static void logDebugInt(String prefix, int val, String tag) {
        // Logs at debug level with `val` in decimal after `prefix`.
        String msg = prefix + val;
        Log.d(tag, msg);
    }

    public static void logDebugConcat(String prefix, String message, String tag) {
        String msg = prefix + message;
        Logger.d(tag, msg);
    }

    public static void logInfoException(String prefix, Throwable e, String tag) {
        // Passes `tag` and the prefix-plus-exception text to `d.i`.
        d.i(tag, prefix + e);
    }

    public static void logWarnMessage(Throwable t, StringBuilder sb, String tag) {
        // The warning text is whatever `sb` held, followed by the throwable's message.
        sb.append(t.getMessage());
        Logger.w(tag, sb.toString());
    }

    public static HashMap singletonMap(String key, String value) {
        // Raw map with exactly one entry.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void logLevelException(String prefix, Throwable e, String tag) {
        // Passes `tag` and the prefix-plus-exception text to `d.l`.
        d.l(tag, prefix + e);
    }

    public static void logWarnWithDetails(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        Logger.ww(tag, sb.toString());
    }

    public static boolean isBlankAfterReplace(String str, String target, String replacement) {
        // Trims, replaces every occurrence of `target`, then tests for emptiness. Example: "  --
        // " with "-" replaced by "" becomes "", so the result is true.
        return TextUtils.isEmpty(str.trim().replace(target, replacement));
    }

    public static Bundle newStringBundle(String key, String value) {
        // New bundle with a single string entry.
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    public static void logDebugException(String prefix, Throwable e, String tag) {
        Logger.d(tag, prefix + e);
    }

    public static void logWarnException(String prefix, Throwable e, String tag) {
        Logger.w(tag, prefix + e);
    }

    public static StringBuilder newBuilder(String prefix) {
        // Delegates to `newStringBuilder`, so both give identical builders.
        return newStringBuilder(prefix);
    }

    public static StringBuilder builderOf(String prefix) {
        return newStringBuilder(prefix);
    }

    /**
     * The map as JSON text.
     */
    public static String newStringBuffer(HashMap map) {
        // Overload chosen for a `HashMap` argument; it returns the JSON text from `toJsonString`,
        // not a buffer.
        return toJsonString(map);
    }

    public static String concatWithInt(StringBuilder sb, int mid, String right) {
        // Unlike the `String` overload, this one writes `mid` and `right` into the caller's
        // builder and returns its full text.
        return sb.append(mid).append(right).toString();
    }
}
