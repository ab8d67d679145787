// Stand-in for the JVerification one-key login SDK's login listener (not served).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
