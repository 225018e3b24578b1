/*
 * Scores a password by how many of four character classes it contains: digits, lowercase letters,
 * uppercase letters and the listed special symbols.
 */
package com.zentevo.base.util;

import java.util.regex.Pattern;

/**
 * 验证密码工具类
 */

public class PwdCheckUtil {
    /**
     * 大写字母  +  小写字母  +  数字  +  特殊符号
     */
    private static final String PWD_REGEX_STR_UPPER_CASE = "(.*[A-Z].*)";
    private static final String PWD_REGEX_STR_LOWER_CASE = "(.*[a-z].*)";
    private static final String PWD_REGEX_STR_NUMBER = "(.*[0-9].*)";
    private static final String PWD_REGEX_STR_SPECIAL_CHARACTER = "(.*[`~!@#$%^&*()_\\-+=|{}:;,\\[\\]./?！￥…（）—【】；：“”‘’。，、？].*)";

    /**
     * 验证密码组合规则
     *
     * @param length 最小长度
     * @param pwd 密码
     * @return 符合规则的条数
     */
    public static int getConditionCount(int length, String pwd) {
        // A password shorter than the minimum scores 0 whatever its content; pwd must be non-null.
        if(pwd.length() < length) {
            return 0;
        }

        int count = 0;
        // Pattern.matches needs a full match, so each pattern wraps its class in .* to find it
        // anywhere; for example, abc123 with length 6 scores 2.
        if(Pattern.matches(PWD_REGEX_STR_NUMBER, pwd)) {
            count++;
        }
        if(Pattern.matches(PWD_REGEX_STR_LOWER_CASE, pwd)) {
            count++;
        }
        if(Pattern.matches(PWD_REGEX_STR_UPPER_CASE, pwd)) {
            count++;
        }
        if(Pattern.matches(PWD_REGEX_STR_SPECIAL_CHARACTER, pwd)) {
            count++;
        }
        return count;
    }
}
