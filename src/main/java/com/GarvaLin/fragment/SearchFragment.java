/*
 * Searches channels by a term from the fragment's arguments and shows them in a three-column grid
 * with native ads mixed in. onCreateView reads the term, binds the views and starts getSearchItem
 * only when the network is up. The HTTP callbacks toggle the progress bar and parse the JSON into
 * mListItem. When the request finishes, insertAdsinChannel interleaves ads from
 * MainActivity.nativeAds and displayData hands the list to a new ChannelAdapter. The list is
 * filled in place, so the ads are placed only after parsing has added every channel.
 */
package com.GarvaLin.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.adapter.ChannelAdapter;
import com.GarvaLin.item.ItemChannel;
import com.GarvaLin.util.Constant;
import com.GarvaLin.util.ItemOffsetDecoration;
import com.GarvaLin.util.NetworkUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nfl.usa2019.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    /**
     * Static, so it is shared by every instance; each result list starts it at 0. It holds the
     * next ad slot and moves on by 7 after each insert.
     */
    public static int indexS;
    ChannelAdapter adapter;
    String search;
    /**
     * Holds ItemChannel entries and UnifiedNativeAd objects in one list, hence the Object type;
     * ChannelAdapter gets it with a row layout and an ad layout.
     */
    ArrayList<Object> mListItem;
    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    public RecyclerView recyclerView;

    public SearchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.row_recyclerview, container, false);

        // Without arguments, search stays null and is passed to params.put as it is.
        if (getArguments() != null) {
            search = getArguments().getString("search");
        }

        mListItem = new ArrayList<>();
        lyt_not_found = view.findViewById(R.id.lyt_not_found);
        progressBar = view.findViewById(com.onesignal.R.id.progressBar);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerView.addItemDecoration(new ItemOffsetDecoration(requireActivity(), R.dimen.item_offset));

        // When offline no request is made, so no adapter is set and the grid stays empty.
        if (NetworkUtils.isConnected(getActivity())) {
            getSearchItem();
        } else {
            Toast.makeText(getActivity(), getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void getSearchItem() {

        // The false turns off the library's NoHttpResponseException workaround; requests use HTTP
        // port 80 and HTTPS port 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        // The term goes as the get_search_channels query parameter of a GET to Constant.API_URL.
        params.put("get_search_channels", search);
        client.get(Constant.API_URL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
                showProgress(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                showProgress(false);

                try {
                    // The body is decoded with the platform default charset and must be a JSON
                    // object holding an array under Constant.ARRAY_NAME.
                    JSONObject obj = new JSONObject(new String(response));
                    JSONArray jsonArray = obj.getJSONArray(Constant.ARRAY_NAME);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject objJson = jsonArray.getJSONObject(i);

                        ItemChannel objItem = new ItemChannel();
                        // getString throws JSONException when any of these keys is missing; the
                        // loop then stops, but channels added before it stay in the list.
                        objItem.setId(objJson.getString(Constant.CHANNEL_ID));
                        objItem.setChannelName(objJson.getString(Constant.CHANNEL_TITLE));
                        objItem.setChannelCategory(objJson.getString(Constant.CATEGORY_NAME));
                        objItem.setImage(objJson.getString(Constant.CHANNEL_IMAGE));
                        objItem.setChannelUrl(objJson.getString(Constant.CHANNEL_URL0));

                        //dodatne vezave
                        objItem.setChannelToken(objJson.getString(Constant.Token));
                        objItem.setChannelUrl2(objJson.getString(Constant.CHANNEL_URL1));
                        objItem.setChannelUrl3(objJson.getString(Constant.CHANNEL_URL2));
                        mListItem.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // onFinish still follows, and displayData then sets this layout again from the
                // adapter's count.
                showProgress(false);
                lyt_not_found.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the adapter is built for every completed
                // request, including one with no results.
                insertAdsinChannel();
            }

        });
    }

    /**
     * Each ad goes in at indexS, which then moves 7 on. The count includes the ad itself because
     * the insert shifts later items. For example, with 10 channels, the first ad
     * lands at 0 (size 11) and the second at 7 (size 12). Ads whose slot is past the end are
     * skipped.
     */
    public void insertAdsinChannel() {
        // Reset so each call starts placing ads at the top; with an empty list no ad goes in,
        // since 0 < 0 is false.
        indexS = 0;
        if (MainActivity.nativeAds.size() > 0) {
            for (UnifiedNativeAd ads : MainActivity.nativeAds) {
                if (indexS < mListItem.size()) {
                    mListItem.add(indexS, ads);
                    indexS = indexS + 7;
                }
            }
        }
        displayData();

    }

    private void displayData() {
        // A new adapter is made on each call, replacing any earlier one.
        adapter = new ChannelAdapter(getActivity(), mListItem, R.layout.row_channel_item,R.layout.ad_unified);
        recyclerView.setAdapter(adapter);

        // The not-found layout shows only when the adapter reports no items, neither channels nor
        // ads.
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }

    private void showProgress(boolean show) {

        // Hiding the bar leaves lyt_not_found alone; onFailure and displayData set it afterwards.
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }
}
