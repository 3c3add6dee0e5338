/*
 * Builds a home screen with a horizontal category strip and a three-column channel grid, sized
 * from the screen height and filled from JSON fetched with AsyncHttpClient. getHome loads
 * categories and channels, and its onFinish places cached native ads every seventh slot, sets both
 * adapters and starts batched ad loading. getHome3 reloads only the channels of one category id
 * and rebuilds the grid adapter. Native ads collect in MainActivity.nativeAds, and each completed
 * batch of five triggers insertAdsinChannel3, which requests more while the cache holds fewer than
 * 26. Static fields such as idcat, currentItemPos, index and CountADS carry state between
 * callbacks, and an onPause/onResume timer decides whether to refetch on return.
 */
package com.GarvaLin.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GarvaLin.Ismail096.MainActivity;
import com.GarvaLin.Ismail096.MyApplication;
import com.GarvaLin.adapter.CategoryAdapter;
import com.GarvaLin.adapter.ChannelAdapter;
import com.GarvaLin.item.ItemCategory;
import com.GarvaLin.item.ItemChannel;
import com.GarvaLin.util.Constant;
import com.GarvaLin.util.FeedCipher;
import com.GarvaLin.util.ItemOffsetDecoration;
import com.GarvaLin.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixidev.gdpr.GDPRChecker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lzy.okgo.OkGo;
import com.nfl.usa2019.R;
import com.zhy.http.okhttp.OkHttpUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for pager page changes, which move the selection highlight, and for category rows
 * attaching to or detaching from the window, which colour the row at currentItemPos.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, RecyclerView.OnChildAttachStateChangeListener {

    ScrollView mScrollView;
    ProgressBar mProgressBar;
    public static AdView mAdViewf;
    /**
     * Holds both ItemChannel entries and UnifiedNativeAd objects, hence the Object element type. A
     * successful fetch replaces it with a new list, so the grid adapter must be rebuilt through
     * displayData2 to see the new one.
     */
    public static ArrayList<Object> mLatestList;
    ArrayList<ItemCategory> mCategoryList;
    public static RecyclerView rvLatest;
    public static RecyclerView rvCategory;
    ChannelAdapter channelAdapter;
    CategoryAdapter categoryAdapter;
    LinearLayout lyt_not_found;
    public static  DisplayMetrics dm;
    public  static List<Integer> solution;
    /**
     * Id of the last chosen category, starting at 1. The reload button and onResume fetch it
     * through getHome3.
     */
    public static int idcat = 1;
    /**
     * Counts finished ad results, loaded or failed, in the current batch. It returns to 0 once
     * five have arrived.
     */
    public static  int CountADS;
    /**
     * Full display height in pixels. The three fields below take 13%, 5% and 82% of it.
     */
    public static int screenheight0;
    public int screenheight;
    public int screenheight2;
    public int screenheight3;

    public Button reload;
    public static int num;
    public RelativeLayout recyclerviewchannel;
    /**
     * Key bytes handed to FeedCipher.encrypt along with every response body in both fetch paths.
     */
    public static  byte[] revo= "REVO_KEY_PLACEHOLDER".getBytes();


    /**
     * Next position in mLatestList where a native ad goes. insertAdsinChannel and
     * insertAdsinChannel2 reset it to 0, and insertAdsinChannel3 carries on from the value they
     * leave.
     */
    public static int index;
   MyApplication App;
    /**
     * Position of the highlighted category. A tap sets it, getHome resets it to 0, and
     * displayData3 and the attach listener read it.
     */
    public static int currentItemPos;
    public int previousItemPos = 0;
    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;
    /**
     * Set by the timer task once the fragment has stayed paused for
     * Constant.MAX_ACTIVITY_TRANSITION_TIME_MS, and read in onResume.
     */
    public static boolean wasInBackground;
    public static AdView mAdView;
    public JSONObject liveTv;
    public JSONObject objJson;


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getActivity().getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        lyt_not_found = rootView.findViewById(R.id.lyt_not_found);
        mScrollView = rootView.findViewById(R.id.scrollView);
        mProgressBar = rootView.findViewById(R.id.progressBar);
        rvLatest = rootView.findViewById(R.id.rv_latest);
        rvCategory = rootView.findViewById(R.id.rv_category);
        recyclerviewchannel = rootView.findViewById(R.id.channellss);

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenheight0 = dm.heightPixels;
        // On a 1920-pixel-high display the strip gets 249 px, the channel header 96 px and the
        // grid 1574 px, after truncation by the int casts.
        screenheight = (int) (screenheight0*0.13);
        ViewGroup.LayoutParams params = rvCategory.getLayoutParams();
        params.height = screenheight;
        rvCategory.setLayoutParams(params);

        screenheight2 = (int) (screenheight0*0.05);
        ViewGroup.LayoutParams params2 = recyclerviewchannel.getLayoutParams();
        params2.height = screenheight2;
        recyclerviewchannel.setLayoutParams(params2);



        screenheight3 = (int) (screenheight0*0.82);
        ViewGroup.LayoutParams params3 = rvLatest.getLayoutParams();
        params3.height = screenheight3;
        rvLatest.setLayoutParams(params3);
        App = MyApplication.getInstance();

        reload  = rootView.findViewById(R.id.reload);
        // Rating prompt settings: one install day and five launches, with the counters reset when
        // the prompt is dismissed or declined. This relies on MainActivity.twoStageRate being set
        // before this view is created.
        MainActivity.twoStageRate.setInstallDays(1).setLaunchTimes(5);
        MainActivity.twoStageRate.resetOnDismiss(true);
        MainActivity.twoStageRate.resetOnFeedBackDeclined(true).resetOnRatingDeclined(true);
        MainActivity.twoStageRate.setShowAppIcon(true);
        MainActivity.twoStageRate.showIfMeetsConditions();


        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload fetches the last chosen category, or the whole home feed while no
                // categories have loaded.
                if (mCategoryList.isEmpty()) {
                    getHome();
                } else {
                    getHome3(idcat);
                }

            }
        });
        // Attached category rows pass through onChildViewAttachedToWindow, which highlights the
        // one at currentItemPos as it scrolls into view.
        rvCategory.addOnChildAttachStateChangeListener(HomeFragment.this);

        rvLatest.setHasFixedSize(false);
        rvLatest.setNestedScrollingEnabled(true);
        // Channels are laid out three per row, with native ads taking grid cells among them.
        rvLatest.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        solution = new ArrayList<>();

        rvCategory.setHasFixedSize(false);
        rvCategory.setNestedScrollingEnabled(true);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

       // One decoration instance spaces both the grid and the category strip.
       ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(requireActivity(), R.dimen.item_offset);
       rvLatest.addItemDecoration(itemDecoration);



        rvLatest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the grid adapter rebinds its rows.
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {

                    channelAdapter.notifyDataSetChanged();
                }
            }
        });
        rvCategory.addItemDecoration(itemDecoration);
        // A category tap switches the main navigation to item 2, stores the category id in idcat
        // and the tapped position in currentItemPos, then fetches that category. The id is read
        // with Integer.parseInt, so a non-numeric cid throws NumberFormatException.
        rvCategory.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                rvCategory, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) throws JSONException {

                ((MainActivity) requireActivity()).navigationItemSelected(2);
                Bundle args = new Bundle();
                args.putString("name", mCategoryList.get(position).getCategoryName());
                args.putString("Id", mCategoryList.get(position).getCategoryId());

                idcat = Integer.parseInt(mCategoryList.get(position).getCategoryId());


               getFragmentManager();


                currentItemPos = position;
                change_categ(idcat);



            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // OkHttpUtils gets a 20-second timeout and debug logging under the tag okHttp, and OkGo is
        // initialised with the application instance.
        OkHttpUtils.getInstance().init(getActivity()).debug(true, "okHttp").timeout(20000L);
        OkGo.getInstance().init(App);

        // Runs the GDPR consent check in test mode, using the privacy URL and AdMob publisher ids
        // from Constant.
        new GDPRChecker().withContext(getContext()).withPrivacyUrl(Constant.privacy_url).withPublisherIds(Constant.adMobPublisherId)
                .withTestMode().check();


        // These empty lists exist before any fetch, so the reload button and the onFinish
        // callbacks have lists to work on even when a request fails.
        mLatestList = new ArrayList<>();
        mCategoryList = new ArrayList<>();

        // The first fetch happens only when Constant.app_in_play equals "yes". Otherwise the
        // screen stays empty until reload is tapped, which calls getHome while no categories are
        // held.
        if (Constant.app_in_play != null && Constant.app_in_play.equals("yes")) {
            getHome();
       }

        return rootView;
    }







    // Load native ads; insert them into the list once a batch of 5 has finished
    private void LoadNativeAds3() {

        // Requests five native ads through one AdLoader. A batch counts as done after five
        // callbacks, whether success or failure, so one failed ad does not stall the insertion.
        new AdLoader.Builder(getContext(), Constant.nat).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Prepending puts the newest ads first in the shared cache, and
                // insertAdsinChannel3 skips entries already in the grid list.
                MainActivity.nativeAds.add(0,unifiedNativeAd);


            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CountADS++;
                if (CountADS == 5) {
                    insertAdsinChannel3();
                    CountADS = 0;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                CountADS++;
                if (CountADS == 5) {
                    insertAdsinChannel3();
                    CountADS = 0;
                }
            }

        }).build().loadAds(new AdRequest.Builder().build(), 5);

    }



    // Add Native Ads to list
    public void insertAdsinChannel() {
        index = 0;
        mProgressBar.setVisibility(View.GONE);
        for (UnifiedNativeAd ad : MainActivity.nativeAds) {

            // Ads go in at every seventh slot from the head of the freshly loaded list, and only
            // while that slot is inside the list; each insert grows the list by one, so the bound
            // moves with it. With 20 channels, ads land at 0, 7, 14 and 21, and a fifth ad is
            // skipped because 28 is past the end.
            if (index < mLatestList.size()) {
                mLatestList.add(index, ad);
                index = index + 7;
            }
        }
        // Only the getHome path reaches here. It builds both adapters and then starts refilling
        // the ad cache.
        displayData();
        displayData2();

        LoadNativeAds3();
    }

    // Add Native Ads to list
    public void insertAdsinChannel3() {
        for (UnifiedNativeAd ad : MainActivity.nativeAds) {


            // This continues from wherever the previous batch left index. New ads are added at the
            // front of nativeAds, and the loop walks the whole cache, so ads already in the list
            // are passed over.
            if (index < mLatestList.size() && !mLatestList.contains(ad)) {
                mLatestList.add(index, ad);

                index = index + 7;

            }

        }
        // The grid is shown already, so it is told of the ads placed in it.
        channelAdapter.notifyDataSetChanged();

        // Each round adds up to five ads, so refilling stops after the first round that leaves 26
        // or more in the cache.
        if (MainActivity.nativeAds.size()<26){
            LoadNativeAds3();
        }


    }

    // Add Native Ads to list
    public void insertAdsinChannel2() throws InterruptedException {
        // Runs after getHome3 has built a fresh channel list. Ads are spaced from the head again
        // with the same seven-slot rule, and only the grid adapter is rebuilt. No further ad batch
        // is started from here.
        index=0;

        mProgressBar.setVisibility(View.GONE);

        for (UnifiedNativeAd ad : MainActivity.nativeAds) {
            if (index < mLatestList.size()) {
                mLatestList.add(index, ad);
                index = index + 7;

            }
        }


        displayData2();
    }



    // Json Parsing Home Data
    public void getHome() {
        // Client with HTTP port 80 and HTTPS port 443. Each call creates a new client.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // Resetting to 0 makes the first category the highlighted one after a full home load.
        currentItemPos = 0;
        client.get(Constant.HOME_fi , new AsyncHttpResponseHandler() {

            // When the JSON data is beginning to load
            @Override
            public void onStart() {
                super.onStart();


                // Hides the content and shows the spinner. The spinner is hidden again by the ad
                // insertion in onFinish or by onFailure.
                lyt_not_found.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);

            }

            // When the JSON data has been successfully loaded
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                mScrollView.setVisibility(View.VISIBLE);
                // The body is decoded with the platform default charset.
                String result = new String(responseBody);
                // The raw body goes through FeedCipher.encrypt with revo before parsing, and only
                // its output is read as JSON. A JSONException here is printed and shows the
                // not-found view, as a failed request does.
                String dstr=FeedCipher.encrypt(Constant.MAX_ACTIVITY_TIM,result,revo);

                try {

                    JSONObject jsonObject = new JSONObject(dstr);

                    // The expected shape is a LIVETV object holding cat_list and latest_channels
                    // arrays. A missing key throws JSONException, which leads to the not-found
                    // view.
                    liveTv = jsonObject.getJSONObject("LIVETV");

                    JSONArray jsonArray2 = liveTv.getJSONArray("cat_list");




                    for (int i = 0; i < jsonArray2.length(); i++) {

                        objJson = jsonArray2.getJSONObject(i);
                        ItemCategory objItem = new ItemCategory();


                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setCategoryImage(objJson.getString("category_image"));

                        // Categories are appended to those already held, so a second successful
                        // getHome would list each one twice.
                        mCategoryList.add(objItem);

                    }



                    JSONArray jsonArray1 = liveTv.getJSONArray("latest_channels");

                    // The fresh list replaces the old one. Adapters built earlier keep pointing at
                    // the old list until displayData2 runs.
                    mLatestList = new ArrayList<>();


                    // Each channel needs all eight keys. The first getString that fails ends the
                    // loop and leaves the channels parsed so far in the list.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        objJson = jsonArray1.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJson.getString("id"));
                        objItem.setChannelName(objJson.getString("channel_title"));
                        objItem.setImage(objJson.getString("channel_thumbnail"));
                        objItem.setChannelUrl(objJson.getString("channel_url"));
                        objItem.setChannelToken(objJson.getString("token_num"));
                        objItem.setChannelUrl2(objJson.getString("channel_url1"));
                        objItem.setChannelUrl3(objJson.getString("channel_url2"));
                        objItem.setUser(objJson.getString("agent"));

                        mLatestList.add(objItem);
                    }





                } catch (JSONException e) {
                    e.printStackTrace();
                    mScrollView.setVisibility(View.GONE);
                    lyt_not_found.setVisibility(View.VISIBLE);
                }
            }

            // When the JSON data was not able to successfully load from the server
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Hides the spinner here because the ad insertion in onFinish may not run if the
                // fragment has already left its activity.
                mProgressBar.setVisibility(View.GONE);

                mScrollView.setVisibility(View.GONE);
                lyt_not_found.setVisibility(View.VISIBLE);
            }

            // When JSON loading has been finished
            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so ad insertion and adapter setup
                // also happen when the request failed. In that case they use the empty lists
                // created in onCreateView. Once the fragment has left its activity there is
                // nothing to show them in.
                super.onFinish();
                if (getContext() == null) {
                    return;
                }
                insertAdsinChannel();



                // A new smart banner is created and loaded on every finished home fetch and kept
                // in the static fields mAdView and mAdViewf. Nothing here adds it to a layout.
                mAdView = new AdView(getContext());
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Constant.adMobBannerId);
                mAdView.loadAd(new AdRequest.Builder().build());

                // Requests the banner a second time only if the first request is not reported as
                // still loading.
                if (!mAdView.isLoading()) {
                    mAdView.loadAd(new AdRequest.Builder().build());
                }

                mAdViewf = mAdView;

            }
        });
    }



    // Json Parsing Home Data
    public void getHome3(int cid) {
        // Refreshes and scrolls the category strip before the request goes out, so the highlight
        // follows the tap at once.
        displayData3(currentItemPos);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // The URL is HOME_URL followed by the id and ".php". For example, cid 4 requests HOME_URL
        // + "4.php".
        client.get(Constant.HOME_URL+cid+".php" , new AsyncHttpResponseHandler() {

            // When the JSON data is beginning to load
            @Override
            public void onStart() {
                super.onStart();


                lyt_not_found.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);

            }

            // When the JSON data has been successfully loaded
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                mScrollView.setVisibility(View.VISIBLE);
                String result = new String(responseBody);
                String dstr=FeedCipher.encrypt(Constant.MAX_ACTIVITY_TIM,result,revo);

                try {

                    JSONObject jsonObject = new JSONObject(dstr);

                    liveTv = jsonObject.getJSONObject("LIVETV");

                    // Only latest_channels is read here. The category list from getHome stays as
                    // it is.
                    JSONArray jsonArray1 = liveTv.getJSONArray("latest_channels");

                    mLatestList = new ArrayList<>();
                    mLatestList.clear();


                    for (int i = 0; i < jsonArray1.length(); i++) {
                        objJson = jsonArray1.getJSONObject(i);
                        ItemChannel objItem = new ItemChannel();
                        objItem.setId(objJson.getString("id"));
                        objItem.setChannelName(objJson.getString("channel_title"));
                        objItem.setImage(objJson.getString("channel_thumbnail"));
                        objItem.setChannelUrl(objJson.getString("channel_url"));
                        objItem.setChannelToken(objJson.getString("token_num"));
                        objItem.setChannelUrl2(objJson.getString("channel_url1"));
                        objItem.setChannelUrl3(objJson.getString("channel_url2"));
                        objItem.setUser(objJson.getString("agent"));

                        mLatestList.add(objItem);
                    }





                } catch (JSONException e) {
                    e.printStackTrace();
                    mScrollView.setVisibility(View.GONE);
                    lyt_not_found.setVisibility(View.VISIBLE);
                }
            }

            // When the JSON data was not able to successfully load from the server
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mProgressBar.setVisibility(View.GONE);

                mScrollView.setVisibility(View.GONE);
                lyt_not_found.setVisibility(View.VISIBLE);
            }

            // When JSON loading has been finished
            @Override
            public void onFinish() {
                super.onFinish();
                if (getContext() == null) {
                    return;
                }
                try {
                    // Respaces the ads over the new channel list and rebuilds the grid adapter.
                    insertAdsinChannel2();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The strip adapter is built here only while no categories are held. Otherwise the
                // existing strip adapter is kept.
                if (mCategoryList.size() == 0){
                    displayData();
                }

            }
        });
    }




    // set Adapter in CategoryAdapter
    private void displayData() {
        // A new adapter is built on each call over the current category list.
        categoryAdapter = new CategoryAdapter(getActivity(), mCategoryList, R.layout.row_home_category_item);
        rvCategory.setAdapter(categoryAdapter);
    }

    // set Adapter in ChannelAdapter
    private void displayData2() {
        // Takes two row layouts, one for channel entries and one for native ads, because the list
        // mixes both kinds.
        channelAdapter = new ChannelAdapter(getActivity(), mLatestList, R.layout.row_home_channel_item, R.layout.ad_unified);
        rvLatest.setAdapter(channelAdapter);
    }

    private void displayData3(int currentItemPos) {



        rvCategory.addOnChildAttachStateChangeListener(HomeFragment.this);
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }

        // Scroll targets are picked by position. Position 0 scrolls to 0, position 1 does not
        // scroll, and higher positions scroll one past the tapped item so the next category shows;
        // a tap on 3 scrolls to 4.
        if (currentItemPos==0){
            rvCategory.smoothScrollToPosition(currentItemPos);
        }


        if (currentItemPos>1){
            rvCategory.smoothScrollToPosition(currentItemPos+1);

        }

    }

    /**
     * Fetches idcat. The click handler has just set idcat to the same value it passes as the
     * argument.
     */
    private void change_categ(int curentid) {

        getHome3(idcat);
    }

    @Override
    public void onResume() {
        super.onResume();

        num = 0;

        // Refetches the current category only if the timer fired while the fragment was paused.
        if(wasInBackground)
        {
            getHome3(idcat);
        }
        // Cancels the pending timer and resets wasInBackground to false, so the next short pause
        // starts from a clean flag.
        stopActivityTransitionTimer();
    }

    /**
     * A new Timer is started on each pause. Its task runs on the timer thread and sets the static
     * flag after Constant.MAX_ACTIVITY_TRANSITION_TIME_MS.
     */
    public void startActivityTransitionTimer()
    {
        this.mActivityTransitionTimer = new Timer();
        this.mActivityTransitionTimerTask = new TimerTask() {
            public void run() {
                wasInBackground = true;
            }
        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                Constant.MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    public void stopActivityTransitionTimer() {
        // The null checks cover the first onResume, which runs before any pause has created a
        // timer.
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }

        wasInBackground = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        startActivityTransitionTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed without resuming, the timer started in onPause is still running.
        if (mActivityTransitionTimer != null) {
            mActivityTransitionTimer.cancel();
        }
    }


    /**
     * Moves the selection from the old page position to the new one, saving the old position first
     * so it can be cleared.
     */
    @Override public void onPageSelected(int position) {

        previousItemPos = currentItemPos;
        currentItemPos = position;
        clearSelectionBackground(previousItemPos);
        setSelectionBackground(currentItemPos);
    }
    @Override public void onPageScrollStateChanged(int state) { }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Colours the row at currentItemPos black with white text as it attaches, so the highlight
        // survives recycling while scrolling.
        int pos = rvCategory.getChildAdapterPosition(view);

        if (pos == currentItemPos) {
            TextView txtv = view.findViewById(R.id.textt);
            txtv.setBackgroundColor(Color.BLACK);
            txtv.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

        // Every detached row goes back to white with black text, whatever its position, so a
        // recycled view does not bring the highlight to another category.
        TextView txtv = view.findViewById(R.id.textt);
        txtv.setBackgroundColor(Color.WHITE);
        txtv.setTextColor(Color.BLACK);

    }

    private void setSelectionBackground(int currentItemPos) {
        RecyclerView.ViewHolder selectedViewHolder = rvCategory.findViewHolderForPosition(currentItemPos);


    }



    /**
     * Clears the previous row's background to transparent only when the selection has actually
     * moved.
     */
    private void clearSelectionBackground(int previousItemPos) {
        if (previousItemPos != currentItemPos) {
            rvCategory.findViewHolderForPosition(previousItemPos).itemView
                    .setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

}
