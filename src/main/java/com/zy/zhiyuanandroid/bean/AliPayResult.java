/*
 * Splits the payment result string with regexes in the constructor and exposes the pieces through
 * getters only.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the string PayTask.pay returns, resultStatus={...};memo={...};result={...}. Values keep
 * their braces; out_trade_no is read from result.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String _out_trade_no;

    public AliPayResult(String rawResult) {
        // A key matches only at the start or after a semicolon, and its value ends at the first
        // "}" followed by ";key={" or the end of the string; for example,
        // resultStatus={a};memo={b} gives "{a}".
        resultStatus = find(rawResult, "(?:^|;)resultStatus=(\\{.*?\\})(?=;\\w+=\\{|$)");
        result = find(rawResult, "(?:^|;)result=(\\{.*?\\})(?=;\\w+=\\{|$)");
        // Searches inside result for out_trade_no, with or without a closing quote, then = or :
        // and a quoted value; gives null when result is null or nothing matches.
        _out_trade_no = find(result, "out_trade_no\"?[=:]\"([^\"]*)\"");
    }

    private static String find(String s, String regex) {
        if (s == null) return null;
        // DOTALL lets "." cross line breaks, so a value that spans lines is still matched.
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String get_out_trade_no() {
        return _out_trade_no;
    }
}
