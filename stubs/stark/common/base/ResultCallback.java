// Stand-in for the maker's framework: the callback that receives an asynchronous result.
package stark.common.base;

public interface ResultCallback<T> {
    void onResult(boolean success, String msg, T data);
}
