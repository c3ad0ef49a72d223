/*
 * Extracts the text between the first '(' and the ')' that follows it.
 */
package cc.lanveno.babyguarder.parent.util;

public class TextUtils {

	/**
	 * 取括号里的内容, 如 中国(+86) 得 +86; 没有括号时返回 currentItem
	 */
	public static String getCountryCodeBracketsInfo(String flag, String currentItem) {
		// For "abc(+1)", start is 3 and end is 6, giving "+1". For "a)b", there is no '(' and the
		// method falls back to currentItem.
		int start = flag.indexOf('(');
		int end = flag.indexOf(')', start + 1);
		if (start < 0 || end < 0) {
			return currentItem;
		}
		return flag.substring(start + 1, end);
	}
}
