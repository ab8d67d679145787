// Stand-in for the JVerification one-key login SDK's pre-login listener (not served).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String content, String operator, String extra);
}
