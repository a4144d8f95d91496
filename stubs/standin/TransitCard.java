/*
 * Stand-in for a city transit card (a contactless CPU card), a device that can't be had here. It keeps its
 * number, balance (fen), online load counter and transaction records, and answers the APDUs that the app
 * sends it over IsoDep: SELECT of its transport application, READ BINARY of the card number, GET BALANCE,
 * READ RECORD, VERIFY, INITIALIZE FOR LOAD, CREDIT FOR LOAD, and UPDATE BINARY of its inspection year. A load is only credited with the MAC2 that
 * the card issuer (the stand-in server) computes with the load key both share (mac).
 * The start command holds one to the phone (start.card); tests hand one to a screen the same way.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TransitCard {
    /** The transport application's AID, as the server's APDU list selects it. */
    public static final String AID = "A000000632010105";
    static final byte[] OK = {(byte) 0x90, 0x00};

    public final String number;
    int balance, loads;
    /** Each record as READ RECORD answers it: seq(2) overdraft(3) amount(4) type(1) terminal(6) date(4) time(3). */
    final List<byte[]> records = new ArrayList<>();
    byte[] inspected = {0, 0}; // file 0x16: the year of the last inspection, in BCD
    boolean selected;
    byte[] pendingLoad; // amount(4) terminal(6) random(4) of the last INITIALIZE FOR LOAD

    /** A card of this number (an even number of digits) holding balance fen. */
    public TransitCard(String number, int balance) {
        this.number = number;
        this.balance = balance;
    }

    public int balance() {
        return balance;
    }

    public String inspectedYear() {
        return hex(inspected);
    }

    public int recordCount() {
        return records.size();
    }

    /** The card's answer to one command APDU: data then status word. */
    public synchronized byte[] answer(byte[] apdu) {
        if (apdu.length < 4) {
            return sw(0x6700);
        }
        int ins = apdu[1] & 0xff, p1 = apdu[2] & 0xff, p2 = apdu[3] & 0xff;
        if (ins == 0xA4) {
            selected = apdu.length >= 5 && AID.equalsIgnoreCase(hex(Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xff)))));
            return selected ? OK : sw(0x6A82);
        }
        if (!selected) {
            return sw(0x6985);
        }
        switch (ins) {
            case 0xB0: // READ BINARY, file 0x15: the card number in BCD; file 0x16: the inspection year
                return p1 == 0x95 ? join(unhex(number), OK) : p1 == 0x96 ? join(inspected, OK) : sw(0x6A82);
            case 0xD6: // UPDATE BINARY of file 0x16 with the year
                if (p1 != 0x96 || apdu.length < 7) {
                    return sw(0x6A82);
                }
                inspected = Arrays.copyOfRange(apdu, 5, 7);
                return OK;
            case 0xB2: // READ RECORD n of file 0x18, newest first
                return p1 >= 1 && p1 <= records.size() ? join(records.get(records.size() - p1), OK) : sw(0x6A83);
            case 0x20: // VERIFY
                return OK;
            case 0x5C: // GET BALANCE
                return join(int4(balance), OK);
            case 0x50: // INITIALIZE FOR LOAD: 01 amount(4) terminal(6)
                if (p1 != 0x00 || p2 != 0x02 || apdu.length < 16) {
                    return sw(0x6A86);
                }
                byte[] random = new byte[4];
                new SecureRandom().nextBytes(random);
                pendingLoad = join(Arrays.copyOfRange(apdu, 6, 16), random);
                byte[] head = join(int4(balance), new byte[]{(byte) (loads >> 8), (byte) loads, 0x01, 0x00}, random);
                return join(head, Arrays.copyOf(mac(join(head, Arrays.copyOfRange(apdu, 6, 10))), 4), OK);
            case 0x52: // CREDIT FOR LOAD: date(4) time(3) MAC2(4)
                if (pendingLoad == null || apdu.length < 16) {
                    return sw(0x6901);
                }
                byte[] dateTime = Arrays.copyOfRange(apdu, 5, 12);
                if (!Arrays.equals(Arrays.copyOfRange(apdu, 12, 16), mac2(pendingLoad, loads, dateTime))) {
                    pendingLoad = null;
                    return sw(0x9302);
                }
                int amount = (int) Long.parseLong(hex(Arrays.copyOfRange(pendingLoad, 0, 4)), 16);
                balance += amount;
                loads++;
                records.add(join(new byte[]{(byte) (loads >> 8), (byte) loads, 0, 0, 0}, int4(amount),
                        new byte[]{0x02}, Arrays.copyOfRange(pendingLoad, 4, 10), dateTime));
                pendingLoad = null;
                return join(Arrays.copyOf(mac(join(int4(balance), dateTime)), 4), OK);
            default:
                return sw(0x6D00);
        }
    }

    /**
     * MAC2 of a load, as the issuer computes it from what INITIALIZE FOR LOAD returned and the card checks it:
     * over the load (amount(4) terminal(6) random(4)), the load counter before it, and the date and time.
     */
    public static byte[] mac2(byte[] load, int loads, byte[] dateTime) {
        return Arrays.copyOf(mac(join(load, new byte[]{(byte) (loads >> 8), (byte) loads}, dateTime)), 4);
    }

    /** The load key's MAC (HMAC-SHA256 here), shared by the card and its issuer. */
    static byte[] mac(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("transit-card-load-key".getBytes("UTF-8"), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
