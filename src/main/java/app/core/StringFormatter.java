/*
 * Static helpers for showing amounts and validating user input. The amount formatters put the
 * currency symbol before the number. The grouped formatters need initFormats to have run first,
 * because it creates the shared DecimalFormat instances. The validators match whole strings
 * against regular expressions, and some of them read trimmed text from an EditText.
 */
package app.core;

import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatter {
    private static DecimalFormat decimalFormat;
    private static DecimalFormat groupedFormat;

    /**
     * Always two decimals with a dot, because of Locale.US and half-up rounding; for example,
     * 3.14159 gives "3.14".
     */
    public static String formatTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The second argument comes first: joinWithSpace("3.50", "$") returns "$ 3.50".
     */
    private static String joinWithSpace(String text, String afterSpace) {
        return afterSpace + " " + text;
    }

    public static String formatWithSymbol(double value, String symbol) {
        return joinWithSpace(formatTwoDecimals(value), symbol);
    }

    /**
     * For example, formatWithLabel("Total", 3.5, "$") returns "Total $ 3.50".
     */
    public static String formatWithLabel(String label, double value, String symbol) {
        return label + " " + formatWithSymbol(value, symbol);
    }

    /**
     * Must run before formatGrouped, which otherwise finds a null format. The grouped pattern's
     * last group has three digits, so digits are grouped in threes. With FLOOR rounding,
     * 1234567.899 formats as 1,234,567.89, using the default locale's separators.
     */
    public static void initFormats() {
        decimalFormat = new DecimalFormat("######0.00");
        groupedFormat = new DecimalFormat("##,##,##,##0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        groupedFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    public static String formatGrouped(double value) {
        return groupedFormat.format(value);
    }

    public static String formatGroupedWithSymbol(double value, String symbol) {
        return joinWithSpace(formatGrouped(value), symbol);
    }

    public static boolean isValidEmail(String email) {
        if (0 < email.length()) {
            Pattern pattern;
            Matcher matcher;

            String EMAIL_PATTERN = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9][a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}$+";
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(email);

            return matcher.matches();
        }
        return false;
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    // A username starts with a letter and has 3 to 30 letters, digits, '.' or '_'.
    public static boolean isUsername(String alias) {
        return alias.matches("[a-zA-Z][a-zA-Z0-9._]{2,29}");
    }

    /**
     * Accepts 3 to 15 characters that are digits, whitespace, '+' or '-' in any order, such as
     * "+12 34".
     */
    public static boolean isValidPhone(String phone) {
        Pattern pattern;
        Matcher matcher;
        final String PHONE_PATTERN = "[0-9\\s+-]{3,15}+";
        pattern = Pattern.compile(PHONE_PATTERN);
        matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Exactly seven ASCII letters or digits.
     */
    public static boolean isValidCode(String code) {
        Pattern pattern;
        Matcher matcher;
        final String CODE_PATTERN = "[a-zA-Z0-9]{7}+";
        pattern = Pattern.compile(CODE_PATTERN);
        matcher = pattern.matcher(code);
        return matcher.matches();
    }

    /**
     * The trimmed text must be 2 to 30 ASCII letters or whitespace, so digits or punctuation make
     * it fail.
     */
    public static boolean isValidName(EditText editText) {
        String text = editText.getText().toString().trim();
        String NAME_PATTERN = "[a-zA-Z\\s]{2,30}+";
        return text.matches(NAME_PATTERN);
    }

    public static boolean isValidEmail(EditText editText) {
        String text = editText.getText().toString().trim();
        return isValidEmail(text);
    }

    public static boolean isNotEmpty(EditText editText) {
        return 0 < editText.getText().toString().trim().length();
    }

    public static boolean isValidEmailInput(EditText editText) {
        return isValidEmail(editText);
    }

    /**
     * Same as isNotBlank: null or whitespace-only text counts as empty.
     */
    public static boolean isNotEmpty(String text) {
        return isNotBlank(text);
    }

    public static boolean isNotBlank(String text) {
        return null != text && 0 < text.trim().length();
    }

    /**
     * Requires 4 to 32 characters with no whitespace and at least one digit, one lowercase letter,
     * one uppercase letter and one of the listed symbols, so "aB1!" is the shortest kind that
     * passes.
     */
    public static boolean isValidPassword(String text) {
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!_*~?`:;])(?=\\S+$).{4,32}$";
        return text.matches(PASSWORD_PATTERN);
    }

    /**
     * Removes '+', spaces and parentheses but keeps '-', so "+1 (23) 4-5" becomes "1234-5".
     */
    public static String stripPhoneFormatting(String phone) {
        return phone
                .replace("+", "")
                .replace(" ", "")
                .replace("+", "")
                .replace("(", "")
                .replace(")", "");
    }

    /**
     * Null or blank input gives null. For a URL containing "cloudinary", the thumbnail
     * transformation goes in right after the first "upload", so ".../upload/v1/a.jpg" becomes
     * ".../upload/w_250,h_250,c_thumb,g_face,r_max/v1/a.jpg". A second "upload" and everything
     * after it are dropped. With nothing after "upload", the text[1] lookup throws. Every other
     * URL comes back unchanged.
     */
    public static String toThumbnailUrl(String url) {
        if (null == url || 0 >= url.trim().length()) {
            return null;
        }
        if (url.contains("cloudinary")) {
            String[] text = url.split("upload");
            return text[0] + "upload" + "/w_250,h_250,c_thumb,g_face,r_max" + text[1];
        }
        if (url.startsWith("http")) {
            return url;
        }
        return url;
    }
}
