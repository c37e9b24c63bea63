/*
 * Stand-in for Luban's CompressionPredicate (not served by any registry).
 */
package top.zibin.luban;

public interface CompressionPredicate {

    /** true: 压缩该文件; false: 原样返回 */
    boolean apply(String path);
}
