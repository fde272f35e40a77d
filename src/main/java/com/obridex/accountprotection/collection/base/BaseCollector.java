/*
 * Gives collectors shared helpers: a SHA-256 hex digest of a normalised string, built on the two
 * hex conversions, and JsonBuilder2, a JSONObject whose put variants skip null values and swallow
 * JSONException so collectors can fill reports without try blocks. EventRecord builds on
 * JsonBuilder2 to shape one event object. The collect and getName2 methods of Collector2 are left
 * to subclasses.
 */
package com.obridex.accountprotection.collection.base;

import androidx.annotation.NonNull;

import com.obridex.accountprotection.collection.api.Collector2;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCollector implements Collector2 {

    private static final String LOG_TAG = "com.obridex.accountprotection.collection.b.a";



    public static String sha256Hex(String input) {

        String ret = null;
        // The input is trimmed and lowercased with Locale.US, then converted to hex and back, so
        // the digest covers its UTF-8 bytes; " Abc " becomes "abc", then "616263", then bytes 0x61
        // 0x62 0x63. A null input throws from trim, before the try.
        String hexString = toHex(input.trim().toLowerCase(Locale.US));
        if (hexString != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                digest.update(hexToBytes(hexString));
                byte[] hash = digest.digest();
                StringBuilder ret2 = new StringBuilder(hash.length * 2);
                Formatter f = new Formatter(ret2);
                // Each byte prints as two lowercase hex digits, giving 64 characters for the
                // 32-byte hash; any exception inside the try leaves the result null.
                for (byte b : hash) {
                    f.format("%02x", b);
                }
                ret = ret2.toString();
            } catch (Exception ignored) {
            }
        }
        return ret;
    }


    /**
     * Converts a hex String to a byte array
     */
    public static byte[] hexToBytes(@NonNull String str) {
        // Reads two characters per byte, high nibble first, so "7f" gives (7 << 4) + 15 = 127; an
        // odd length makes charAt(i + 1) throw on the last pair.
        int len = str.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Converts a String to a hex String
     */
    public static String toHex(@NonNull String str) {
        byte[] array = str.getBytes(Charset.forName("UTF-8"));
        StringBuilder result = new StringBuilder();
        // Iterating as int sign-extends each byte, so & 0xFF restores the range 0..255; byte 0xC3
        // arrives as -61 and prints as "C3".
        for (int b : array) {
            result.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return result.toString();
    }


    /**
     * This is a convenience class for providing a JSON builder interface to construct the JSON payload
     */
    public static class JsonBuilder2 extends JSONObject {
        public JSONObject putIfNotEmpty(String key, String value) {
            if (value == null || value.isEmpty()) {
                return this;
            }
            return putIfNotNull(key, value);
        }

        public JSONObject putList(String key, List<?> value) {
            // A null list adds nothing, but an empty list still stores an empty array; any
            // JSONException leaves the object unchanged.
            if (value == null) return this;
            try {
                JSONArray list = new JSONArray();
                for (Object s : value) {
                    list.put(s);
                }
                return super.put(key, list);
            } catch (JSONException e) {
                return this;
            }
        }

        @Override
        public JSONObject put(String key, boolean value) {
            try {
                return super.put(key, value);
            } catch (JSONException e) {
                return this;
            }
        }

        @Override
        public JSONObject put(String key, int value) {
            try {
                return super.put(key, value);
            } catch (JSONException e) {
                return this;
            }
        }

        /**
         * The float widens to JSONObject's double overload, which rejects NaN and infinities with
         * JSONException, so those values are dropped.
         */
        public JSONObject putFloat(String key, float value) {
            try {
                return super.put(key, value);
            } catch (JSONException e) {
                return this;
            }
        }

        @Override
        public JSONObject put(String key, Object value) {
            // Routing the generic put through putIfNotNull ignores a null value instead of
            // removing the key, as plain JSONObject.put would.
            return putIfNotNull(key, value);
        }

        public JSONObject putStringArray(String key, String[] value) {
            if (value == null) return this;
            try {
                JSONArray list = new JSONArray();
                for (String s : value) {
                    list.put(s);
                }
                return super.put(key, list);
            } catch (JSONException e) {
                return this;
            }
        }


        /**
         * Puts a key:value map into the JSONObject as a list of objects: [{"key": myKey, "value": myValue}, ...] format
         */

        public JSONObject putMap(String key, Map<String, String> value) {
            if (value == null) return this;
            try {
                JSONArray list = new JSONArray();
                Set<Map.Entry<String, String>> entrySet = value.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    JSONObject keyVal = new JSONObject();
                    // The inner object is a plain JSONObject, so a null map value leaves out
                    // "value"; {"a": "1"} becomes [{"key": "a", "value": "1"}], in the map's
                    // iteration order.
                    keyVal.put("key", entry.getKey());
                    keyVal.put("value", entry.getValue());
                    list.put(keyVal);
                }
                return super.put(key, list);
            } catch (JSONException e) {
                return this;
            }
        }


        public JSONObject putIfNotNull(String key, Object value) {
            if (value == null) return this;
            try {
                // Calls super.put, because put(String, Object) is overridden to come here and
                // would recurse.
                return super.put(key, value);
            } catch (JSONException e) {
                return this;
            }
        }

    }

    /**
     * This is a wrapper class to manage adding objects to the JSON payload of an event in the following format:
     * {
     * "type": "myEventType",
     * "attributes": { "attr1": "1", "attr2": "2" },
     * "timestamp": 123456
     * }
     */
    public static class EventRecord extends JsonBuilder2 {
        public EventRecord(String eventType, Long time, Object attributes) {
            // A null or empty type, null attributes or a null time leaves that field out. The Long
            // time matches put(String, Object) without unboxing, so it reaches putIfNotNull and
            // not the long overload.
            putIfNotEmpty("type", eventType);
            put("attributes", attributes);
            put("timestamp", time);
        }
    }
}
