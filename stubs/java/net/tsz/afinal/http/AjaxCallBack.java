// Stand-in for the afinal HTTP library's callback (stubs/): answers of FinalHttp arrive here, on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
