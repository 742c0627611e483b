/*
 * Shows a web page in a WebView, with the address and the title taken from the intent extras "url"
 * and "title"; a missing or empty value for either throws a RuntimeException. init stores the url,
 * configures the view and loads the page only when the network is connected; otherwise it shows
 * the network error instead. The WebView client shows a loading dialog when a page starts, hides
 * it when the page finishes, and reports load and certificate errors in an error toast.
 */
package com.lorderel.mbapp.module.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbappa.R;

/**
 * 信息以及web显示页面
 * 
 */

public class HTMLActivity extends BaseActivity {


	private String url;

	/**
	 * 原始的WebView
	 */
	@Bind(R.id.webview)
	WebView mWebView;

	@Override
	public void init(Bundle saveInstanceState) {
		super.init(saveInstanceState);
		url = getIntent().getStringExtra("url");
		if (StringUtils.isNull(url)) {
			throw new RuntimeException("HTMLActivity Intent必须要传递打开的网页！");
		}

		setWebView();

		loadData();
	}

	@Override
	public void loadData() {
		// Checked on every call, so nothing is loaded while offline.
		if (SystemUtils.isNetworkConnected(this)) {
			mWebView.loadUrl(url);
		} else {
			showNetWorkError();
		}
	}

	private void setWebView() {

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(false); // 设置缩放
		mWebView.getSettings().setBuiltInZoomControls(false); // 隐藏缩放按钮

		// 重新加载
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView itself load the URL, once.
				return false; // 让自己的系统来加载网页
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				int targetSdk = view.getContext().getApplicationInfo().targetSdkVersion;

				if (targetSdk != Build.VERSION_CODES.JELLY_BEAN) {
					showErrorToast("网络错误", description, true);
				} else {
					showErrorToast("网络错误", description, true);
				}

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The page with the bad certificate is not loaded; cancelling ends the pending load.
				handler.cancel();
				showErrorToast("网络错误", "网络发生错误", true);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Runs for every page start, including links followed inside the view, and pairs
				// with hideLoadingDialog in onPageFinished.
				showLoadingDialog("正在加载...");

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideLoadingDialog();

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setActionBar() {
		super.setActionBar();

		String title = getIntent().getStringExtra("title");
		// The title is required like the url; an empty one throws before the bar title is set.
		if (StringUtils.isNull(title)) {
			throw new RuntimeException("HTMLActivity Intent必须传递设置标题！");
		}
		getSupportActionBar().setTitle(title);

	}

	@Override
	public int setContentId() {
		return R.layout.activity_html;
	}

}
