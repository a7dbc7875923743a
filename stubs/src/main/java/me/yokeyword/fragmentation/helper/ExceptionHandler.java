// Stand-in for the Fragmentation library (not served here): handler given to Fragmentation.builder().
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
