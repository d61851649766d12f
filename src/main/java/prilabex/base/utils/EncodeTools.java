package prilabex.base.utils;

import org.apache.log4j.Logger;

import sun.io.ByteToCharISO8859_1;

import prilabex.base.action.BaseAction;

/**
 * Static string re-encoding helpers; every helper logs the failure and returns an empty string
 * instead of throwing.
 */
public class EncodeTools {
    private static Logger logger = BaseAction.logger;

    public EncodeTools() {

    }

    /**
     * 按编码转换文本：utf-8 转为以%开头的十六进制形式，空编码按ISO8859_1处理，
     * 其它编码取字节后按平台默认字符集重建
     *
     * @param encoding
     * @param text
     * @return String
     */
    public static String getStringByEncode(String encoding, String text) {
        String returnText = null;
        // Matching ignores case, so "UTF-8" also takes this branch; a null encoding throws
        // NullPointerException here.
        if ("utf-8".equals(encoding.toLowerCase())) {
            returnText = getUTF8(text);
        } else if ("".equals(encoding.toLowerCase())) {
            returnText = getDefault(text);
        } else {
            returnText = getString(encoding, text);
        }
        return returnText;
    }

    /**
     * 将字符串从源字符集转换为目标字符集，失败时返回空串
     *
     * @param p_Value
     * @param f_char_set
     *                源字符集
     * @param t_char_set
     *                目标字符集
     */

    public static String convertTo(String p_Value, String f_char_set,
            String t_char_set) {
        // A null p_Value or an unknown charset name ends up in the catch block and yields "".
        try {
            return new String(p_Value.getBytes(f_char_set), t_char_set);
        } catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    /**
     * 按指定字符集取字节，再以平台默认字符集重建字符串
     *
     * @param char_set
     * @param text
     * @return String
     */
    private static String getString(String char_set, String text) {
        try {
            // The bytes are decoded with the platform default charset, so the result depends on
            // the JVM's settings.
            return new String(text.getBytes(char_set));
        } catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    /**
     * 将平台默认编码的字节按ISO8859_1解码
     *
     * @param text
     * @return String
     */
    private static String getDefault(String text) {
        try {
            // Uses an internal sun.io class that exists only on older JDKs.
            ByteToCharISO8859_1 tt = new ByteToCharISO8859_1();
            text = new String(tt.convertAll(text.getBytes()));

        } catch (Exception ex) {
            logger.error(ex.getMessage());
            return "";
        }
        return text;
    }

    /**
     * 将UTF-8字节转换为以%开头的十六进制形式
     *
     * @param text
     * @return String
     */
    private static String getUTF8(String text) {
        try {
            // Each byte becomes "%" plus two lowercase hex digits, e.g. "A" (0x41) gives "%41" and
            // a byte 0x0A gives "%0a".
            byte[] bytes = text.getBytes("UTF-8");
            String strRet = "";
            for (int i = 0; i < bytes.length; i++) {
                // The mask keeps negative bytes positive: byte -28 & 0xff is 228, which prints as
                // "e4"; the added 0x100 keeps the leading zero of bytes below 0x10.
                strRet = strRet + "%" + Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1);
            }
            return strRet;
        } catch (Exception e) {
            logger.error(e.toString());
            return "";
        }
    }

}
