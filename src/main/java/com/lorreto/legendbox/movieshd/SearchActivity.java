/*
 * Searches movies by the typed text. The search icon or the keyboard's search action calls
 * performSearch, which requests a search URL carrying the encoded query and a device id. The
 * response is decrypted with ResponseCrypto, parsed into MovieBean items and shown through
 * MovieAdapter in a three-column grid. When RewardAdManager reports ads, the adapter gets ad
 * positions and every tenth grid item takes a full row.
 */
package com.lorreto.legendbox.movieshd;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorreto.legendbox.movieshd.bean.MovieBean;
import com.owen.base.frame.MvpBaseActivity;

import java.util.List;

import unnamed.ApiException;
import unnamed.DebugLog;
import unnamed.DeviceInfo;
import unnamed.HttpClient;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.MovieAdapter;
import unnamed.RequestCallback;
import unnamed.ResponseCrypto;
import unnamed.RewardAdManager;

public class SearchActivity extends MvpBaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.title_back_iv)
    public View mBackBtn;
    @BindView(R.id.title_search_iv)
    public View mSearchBtn;
    @BindView(R.id.title_edit_text)
    public EditText mEditText;
    @BindView(R.id.search_list_rv)
    public RecyclerView mRecyclerView;
    public ProgressDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        mEditText.setOnEditorActionListener(this);
        loadingDialog = new ProgressDialog(this, R.style.CustomDialog);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Posted to the view's queue, so focus is requested after initView has returned.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
            }
        });
    }

    private void performSearch() {
        // An empty query shows a toast and sends no request.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            Logger.show("Search terms cannot be empty");
            return;
        }
        loadingDialog.show();
        // Uri.encode escapes the query, so "star wars" is sent as "star%20wars".
        String url = "https://search.example/api/search.php?javemu=false&cz02=YOUR_APP_ID&fines=" + Uri.encode(mEditText.getText().toString()) + "&javac=" + DeviceInfo.getDeviceId();
        HttpClient.get(url).execute(new RequestCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.cancel();
                }
                Logger.show("error");
            }

            @Override
            public void onSuccess(String content) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.cancel();
                }
                DebugLog.print("onSuccess = " + content);
                // A non-empty response is decrypted and parsed. If parsing gives null, the
                // previous results stay on screen. An empty response hides the list.
                if (!TextUtils.isEmpty(content)) {
                    String json = ResponseCrypto.decrypt(content, "YOUR_DECRYPTION_KEY");
                    List<MovieBean> movies = JSON.parseArray(json, MovieBean.class);
                    if (movies != null) {
                        MovieAdapter movieAdapter = new MovieAdapter(SearchActivity.this, movies);
                        mRecyclerView.setAdapter(movieAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Ad positions are passed to the adapter only when RewardAdManager's count
                        // is above zero.
                        if (RewardAdManager.getInstance().getCount() > 0) {
                            movieAdapter.setAdPositions(RewardAdManager.getInstance().getAdStart(), RewardAdManager.getInstance().getAdStep());
                        }
                        GridLayoutManager layoutManager = new GridLayoutManager(SearchActivity.this, 3);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            // With interval 10 and ads enabled, positions 9, 19, 29 and so on take
                            // all 3 spans and sit alone on a row. Every other position takes 1
                            // span.
                            public int interval = 10;

                            @Override
                            public int getSpanSize(int position) {
                                // Every interval-th item spans the full row when ads are enabled
                                if (RewardAdManager.getInstance().getCount() > 0 && (position + 1) % interval == 0) {
                                    return 3;
                                }
                                return 1;
                            }
                        });
                        mRecyclerView.setLayoutManager(layoutManager);
                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    Logger.show("no data");
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed. Other actions return false, so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            performSearch();
            return true;
        }
        return false;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the dialog in case a search is still running when the activity is destroyed.
        loadingDialog.cancel();
    }
}
