/*
 * Builds the home screen: a loader dialog and a banner ad, horizontal rows of tiles for several
 * languages, More buttons that open a full list for a language, and an auto-scrolling pager of
 * movies fetched from the server. onCreateView wires everything synchronously, but the pager's
 * data arrives later through one Volley GET whose reply fills four index-aligned lists. An adapter
 * then reads those lists, and a Timer advances the page every two seconds. The Timer, the request
 * queue and the loader are fields shared with onDestroyView, which cancels or stops them when the
 * view goes away. Each language's tile images get a block of consecutive sub-category ids sized
 * from them, and both travel with a label array to AllActors or the row adapters.
 */
package com.squareup.marathimovies;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.marathimovies.Adapter.AdapterMoviesHome;
import com.squareup.marathimovies.Adapter.FBAdManager;
import com.squareup.marathimovies.Adapter.SQLiteAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its view-lifetime state in fields so the network callback, the timer task and
 * onDestroyView can all reach what onCreateView built.
 */
public class HomeFragment extends Fragment {


    /**
     * Loader shown while the pager request is in flight. Either Volley callback dismisses it, and
     * onDestroyView dismisses it again.
     */
    private Dialog dialogloader;
    /**
     * Created only once the pager data has parsed, so it stays null after a failed or erroring
     * request. onDestroyView checks for that before cancelling.
     */
    Timer timer;
    RequestQueue requestQueue;
    RecyclerView rv_hindi;
    RecyclerView rv_south;
    RecyclerView rv_english;
    RecyclerView rv_marathi;
    RecyclerView rv_gujarati;
    RecyclerView rv_bhojpuri;
    Button more_hindi,more_english,more_bhojpuri,more_gujarati,more_marathi,more_south;
    SQLiteAdapter adapter;
    /**
     * youtubeid, maincat, subcat and name are appended in step from the server reply, so one index
     * names one movie across all four. The pager reads youtubeid and name by position, and its
     * page count is the size of youtubeid.
     */
    ArrayList<String> youtubeid;
    ArrayList<String> maincat;
    ArrayList<String> subcat;
    ArrayList<String>name;
    ViewPager viewPager;
    ImagePagerAdapter imagePagerAdapter;
    JSONArray jsonArray;
    JSONObject jsonObject;
    TextView tv_empty_latest;
    int[] img={
            R.drawable.pic1,
            R.drawable.pic2,
            R.drawable.pic3,
            R.drawable.pic4,
            R.drawable.pic5,
            R.drawable.pic6,
            R.drawable.pic7,
            R.drawable.pic1,
            R.drawable.pic2
    };

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Label arrays for the rows and list screens. Five are read from string resources in
     * onCreateView; the English one is the english_actors field.
     */
    String [] hindiActors,southActors,englishActors,gujaratiActors,marathiActors,bhojpuriActors;
    /**
     * Tile images, one array per language. The length of each array fixes how many sub ids are
     * generated for that language in onCreateView.
     */
    int img_bhojpuri[] = {R.mipmap.pawansingh,R.mipmap.monalisa,R.mipmap.dineshlalyadav,R.mipmap.ravikishan,R.mipmap.kesarilalyadav,R.mipmap.anjanasingh,R.mipmap.manojtiwari,R.mipmap.ranichatterjee,R.mipmap.virajbhatt,R.mipmap.kajalraghwani,R.mipmap.pakkhihedge,R.mipmap.sanjaypandey,R.mipmap.shubhisharma,R.mipmap.yashkumar,R.mipmap.tanushreechatterje,R.mipmap.amrapalidubey,R.mipmap.pradeeppandey,R.mipmap.rakeshmishra,R.mipmap.priyankapandit,R.mipmap.nidhijha,R.mipmap.arvindakhela,R.mipmap.praveshlalyadav,R.mipmap.manojpandey,R.mipmap.vijayverma
    };
    int img_hindi[] = {R.mipmap.amitab,R.mipmap.salmankhan,R.mipmap.sharukhkhan,R.mipmap.aamirkhan,R.mipmap.akshaykumar,R.mipmap.sanjaydutt,
            R.mipmap.ajaydevgan,R.mipmap.nasrudinshah,R.mipmap.anilkapoor,R.mipmap.nanapatekar,R.mipmap.sunnydeol,R.mipmap.mithunchakraborty,R.mipmap.rishikapoor,R.mipmap.govinda,
            R.mipmap.arshadwarsi,R.mipmap.saif_ali_khan,R.mipmap.sunilshetty,R.mipmap.nawazuddin_siddiqui,R.mipmap.riteshdeshmukh,R.mipmap.manojbajpai,R.mipmap.arjun_rampal,R.mipmap.randeephooda,
            R.mipmap.bobbydeol,R.mipmap.hritikroshan,R.mipmap.jackieshroff,R.mipmap.abhishekbachhan,R.mipmap.emranhasmi,R.mipmap.irfankhan,R.mipmap.shahidkapoor,R.mipmap.johnabraham,R.mipmap.sonusood,
            R.mipmap.akshayekhanna,R.mipmap.imrankhan,R.mipmap.sidharthmalhotra,R.mipmap.sushantsinghrajpoot,R.mipmap.farhan_akhtar,R.mipmap.abhaydeol,R.mipmap.ranbirkapoor,R.mipmap.ranveersingh,
            R.mipmap.varundhawan,R.mipmap.kartikaaryan,R.mipmap.tigershroof};
    int img_gujarati[]={R.mipmap.newgujarati,R.mipmap.oldgujaratimovies,R.mipmap.gujaratinatak,R.mipmap.gujaratidayaro,R.mipmap.gujaratijokes,
            R.mipmap.gujarativedios,R.mipmap.gujaratistories,R.mipmap.nareshkanodia,R.mipmap.upendratrivedi,R.mipmap.arvindtrivedi,
            R.mipmap.rameshmehta,R.mipmap.romamanek,R.mipmap.snehlata,R.mipmap.vikramthakor,R.mipmap.hitenkumar,R.mipmap.hitukanodiya,
            R.mipmap.monathiba,R.mipmap.kirankumar,R.mipmap.chandanrathod};
    int img_south[]={R.mipmap.alluarjun,R.mipmap.ajithkumar,R.mipmap.maheshbabu,R.mipmap.prabhas,R.mipmap.jrntr,R.mipmap.rajnikanth,
            R.mipmap.kamalhaasan,R.mipmap.dhanush,R.mipmap.chiranjivi,R.mipmap.mohanlal,R.mipmap.nagarjuna,R.mipmap.ramcharan,
            R.mipmap.pawankalyan,R.mipmap.raviteja,R.mipmap.surya,R.mipmap.vijay,R.mipmap.mammotty,R.mipmap.puneethrajkumar,
            R.mipmap.karthik,R.mipmap.vikram,R.mipmap.sandeepkishan,R.mipmap.vishal,R.mipmap.gopichand,R.mipmap.yash,R.mipmap.nagachaitanya,R.mipmap.nithin,R.mipmap.saidharamtej};
    int img_english[]={R.mipmap.latestmovies,R.mipmap.a2018,R.mipmap.a2017,R.mipmap.a2016,R.mipmap.a2015,R.mipmap.a2014,R.mipmap.a2013,R.mipmap.a2012,R.mipmap.a2011,R.mipmap.a2010,
            R.mipmap.a2009,R.mipmap.a2008,R.mipmap.a2007,R.mipmap.a2006,R.mipmap.a2005,R.mipmap.a2004,R.mipmap.a2003,R.mipmap.a2002,R.mipmap.a2001,R.mipmap.a2000};
    int img_marathi[]={R.mipmap.oldandnew,R.mipmap.ashoksaraf,R.mipmap.laxmikantberde,R.mipmap.makarandanaspure,R.mipmap.jayshreegadkar,R.mipmap.niluphule,
            R.mipmap.sachinpilgaonkar,R.mipmap.ankushchaudhari,R.mipmap.bharatjadhav,R.mipmap.arunsarnaik,R.mipmap.prasadoak,R.mipmap.muktabarve,R.mipmap.siddharthajadhav,
            R.mipmap.arunnalawade,R.mipmap.prasantdamle,R.mipmap.vijaychavan,R.mipmap.subodhbhave,R.mipmap.sonalikulkarni,R.mipmap.ashokshinde,R.mipmap.dilipprabhavalkar,
            R.mipmap.jitendrajoshi,R.mipmap.bhaukadam,R.mipmap.milindgavali,R.mipmap.girishoak,R.mipmap.umesh,R.mipmap.nageshbhonsle,R.mipmap.amrutasubhash,
            R.mipmap.aswinibhave,R.mipmap.poojasawant,R.mipmap.upendralimaye,R.mipmap.ushanaik,R.mipmap.hrishikeshjoshi,R.mipmap.bhushanpradhan,R.mipmap.rameshbhatkar,
            R.mipmap.swapniljoshi,R.mipmap.chinmaymandlekar,R.mipmap.kishorkadam,R.mipmap.adinathkothare,R.mipmap.girishkulkarni,R.mipmap.vaibhavtatwawaadi,
            R.mipmap.aalokrajwade,R.mipmap.dadakondke};
    /**
     * Sub-category ids per language, built in onCreateView with exactly one id per tile image.
     */
    int sub_bhojpuri[];
    int sub_hindi[];
    int sub_marathi[];
    int sub_english[];
    int sub_south[];
    int sub_gujarati[];
    /**
     * Created in onCreateView and asked to show an ad after each navigation to another screen.
     */
    FBAdManager fbAdManager;

    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Passes the two strings through the arguments bundle rather than a constructor, so the
     * framework can recreate the fragment with its no-argument constructor and still hand them
     * back in onCreate.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor, which
        // leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Banner ad placed into the layout's banner_container each time the view is created.
     */
    private AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_home, container, false);
        // Created first, so the More buttons and pager taps below can ask it for an ad.
        fbAdManager=new FBAdManager(getActivity());
        // A failure to build or show the loader is only logged, so the rest of the screen is still
        // built.
        try{
            dialogloader = new Dialog(getContext());
            dialogloader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the fb_int layout show, with no dialog
            // frame around it.
            dialogloader.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogloader.setContentView(R.layout.fb_int);
            dialogloader.show();
            // Sizing the window to WRAP_CONTENT after show shrinks it to the loader layout instead
            // of the default dialog width.
            dialogloader.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The placement id comes from string resources, and the ad is a 50dp-high banner. It is
        // loaded right after being added to its container.
        adView = new AdView(getContext(), getActivity().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        adapter=new SQLiteAdapter(getContext());
        maincat=new ArrayList<>();
        name=new ArrayList<>();
        youtubeid=new ArrayList<>();
        subcat=new ArrayList<>();
        viewPager=view.findViewById(R.id.vp_home);
        // Label arrays come from the hosting activity's resources, so the fragment must be
        // attached at this point.
        hindiActors = getActivity().getResources().getStringArray(R.array.hindi_actors);
        southActors = getActivity().getResources().getStringArray(R.array.south_actors);
        gujaratiActors = getActivity().getResources().getStringArray(R.array.gujarati_actors);
        // english_actors is an instance field whose initializer runs when the fragment is
        // constructed, so it is already filled here even though it is declared lower in the class.
        // Its 20 labels line up with the 20 images in img_english.
        englishActors = english_actors;
        marathiActors = getActivity().getResources().getStringArray(R.array.marathi_actors);
        bhojpuriActors = getActivity().getResources().getStringArray(R.array.bhojpuri_actors);
        // Each sub array gets one slot per image. For example, 42 Hindi images give sub_hindi a
        // length of 42.
        sub_hindi = new int[img_hindi.length];
        sub_gujarati = new int[img_gujarati.length];
        sub_south = new int[img_south.length];
        sub_bhojpuri = new int[img_bhojpuri.length];
        sub_english = new int[img_english.length];
        sub_marathi = new int[img_marathi.length];
        // Sub-category ids run consecutively from a fixed start per language
        for (int i=0;i<sub_hindi.length;i++){
            sub_hindi[i] = i+1;
        }
        for (int i=0;i<sub_gujarati.length;i++){
            sub_gujarati[i] = i+43;
        }
        for (int i=0;i<sub_south.length;i++){
            sub_south[i] = i+74;
        }
        for (int i=0;i<sub_english.length;i++){
            sub_english[i] = i+451;
        }
        for (int i=0;i<sub_marathi.length;i++){
            sub_marathi[i] = i+198;
        }
        for (int i=0;i<sub_bhojpuri.length;i++){
            sub_bhojpuri[i] = i+153;
        }
        // Lookups for the six More buttons, one per language block in the layout.
        more_hindi = view.findViewById(R.id.button_hindi_more);
        more_south = view.findViewById(R.id.button_south_more);
        more_gujarati = view.findViewById(R.id.button_gujarati_more);
        more_bhojpuri = view.findViewById(R.id.button_bhojpuri_more);
        more_marathi = view.findViewById(R.id.button_marathi_more);
        more_english = view.findViewById(R.id.button_english_more);
        // Every More button follows the same pattern. AllActors receives the language's images,
        // labels, heading text, main-category key and sub ids, and after startActivity an ad is
        // requested.
        more_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_hindi);
                intent.putExtra("moviename","HINDI ACTORS");
                intent.putExtra("actorname",hindiActors);
                intent.putExtra("maincat","hindi_movies");
                intent.putExtra("subcat",sub_hindi);
                startActivity(intent);
                fbAdManager.ShowFBAd();

            }
        });
        more_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_english);
                // Unlike the actor lists, the English list is headed as movies, and its labels are
                // years from english_actors.
                intent.putExtra("moviename","ENGLISH MOVIES");
                intent.putExtra("actorname",englishActors);
                intent.putExtra("maincat","english_movies");
                intent.putExtra("subcat",sub_english);
                startActivity(intent);
                fbAdManager.ShowFBAd();
            }
        });
        more_south.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_south);
                intent.putExtra("actorname",southActors);
                intent.putExtra("moviename","SOUTH ACTORS");
                intent.putExtra("maincat","south_movies");
                intent.putExtra("subcat",sub_south);
                startActivity(intent);
                fbAdManager.ShowFBAd();
            }
        });
        more_gujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_gujarati);
                intent.putExtra("actorname",gujaratiActors);
                intent.putExtra("moviename","GUJARATI ACTORS");
                intent.putExtra("maincat","gujarati_movies");
                intent.putExtra("subcat",sub_gujarati);
                startActivity(intent);
                fbAdManager.ShowFBAd();
            }
        });
        more_marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_marathi);
                intent.putExtra("actorname",marathiActors);
                intent.putExtra("moviename","MARATHI ACTORS");
                intent.putExtra("maincat","marathi_movies");
                intent.putExtra("subcat",sub_marathi);
                startActivity(intent);
                fbAdManager.ShowFBAd();

            }
        });
        more_bhojpuri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(),AllActors.class);
                intent.putExtra("actorimg",img_bhojpuri);
                intent.putExtra("actorname",bhojpuriActors);
                intent.putExtra("moviename","BHOJPURI ACTORS");
                intent.putExtra("maincat","bhojpuri_movies");
                intent.putExtra("subcat",sub_bhojpuri);
                startActivity(intent);
                fbAdManager.ShowFBAd();
            }
        });

        // A fresh queue is made for each view and stopped in onDestroyView. The pager request
        // below is the only request added to it.
        requestQueue = Volley.newRequestQueue(getContext());
        // The endpoint is the server base URL from resources plus a fixed script name.
        String url=getString(R.string.server_url)+"getviewpagermarathimovies.php";

        // Volley delivers both listeners on the main thread, so they can touch views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first so the loader never stays over either outcome.
                dialogloader.dismiss();

                // The server signals failure with this exact plain-text body instead of JSON. The
                // constant-first equals also copes with a null body.
                if("Something went wrong".equals(response)){
                    new AlertDialog.Builder(getContext()).setTitle("ERROR!")
                            .setMessage("Something went wrong!!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialoginterface, int i)
                                {
                                    // Both buttons close the hosting activity, so this error ends
                                    // the screen whichever one is pressed.
                                    getActivity().finish();
                                }
                            })
                            .setNegativeButton("EXIT", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    getActivity().finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }else
                {
                    try {

                        // Expects a JSON array of objects, each holding main_cat, sub_cat, movie
                        // and code. A missing key throws JSONException.
                        jsonArray = new JSONArray(response);
                        //here we are finding the JSON object and value from that JSON object using the key here

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each object is appended to all four lists in the same iteration,
                            // which keeps index i pointing to one movie everywhere.
                            jsonObject = jsonArray.getJSONObject(i);

                            maincat.add(jsonObject.getString("main_cat"));
                            subcat.add(jsonObject.getString("sub_cat"));
                            name.add(jsonObject.getString("movie"));
                            youtubeid.add(jsonObject.getString("code"));

                        }

                        // Built only after the lists are full, because getCount reads the size of
                        // youtubeid.
                        imagePagerAdapter=new ImagePagerAdapter();
                        viewPager.setClipToPadding(false);
                        // With 100 px padding on each side and clipping off, neighbouring pages
                        // peek in at the edges, and the 30 px margin separates them.
                        viewPager.setPadding(100,0,100,0);
                        viewPager.setPageMargin(30);
                        viewPager.setAdapter(imagePagerAdapter);


                        // The Handler must be created here, on the main thread, so the posted
                        // showNextPage runs where views may change.
                        final Handler handler = new Handler();
                        final Runnable showNextPage = new Runnable() {
                            public void run() {
                                // currentPage holds the next page to show. Worked with 3 movies:
                                // ticks show pages 0, 1 and 2, then the counter reaches 3, resets,
                                // and page 0 shows again, each change animated.
                                if (currentPage == youtubeid.size()) {
                                    currentPage = 0;
                                }
                                viewPager.setCurrentItem(currentPage++, true);
                            }
                        };

                        timer = new Timer(); // This will create a new Thread
                        // The first tick comes after DELAY_MS (500 ms), then one every PERIOD_MS
                        // (2000 ms). The task runs on the timer's thread and only posts
                        // showNextPage back to the handler.
                        timer .schedule(new TimerTask() { // task to be scheduled
                            @Override
                            public void run() {
                                handler.post(showNextPage);
                            }
                        }, DELAY_MS, PERIOD_MS);


                    } catch (JSONException e) {
                        // After a malformed reply, rows read before the bad entry remain in the
                        // lists, but no pager adapter is set and no timer is started.
                        e.printStackTrace();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the pager stays empty, no timer is started, and
                // only a short toast is shown.
                dialogloader.dismiss();
                Toast.makeText(getContext(),"Please Check Your Internet",Toast.LENGTH_SHORT).show();

            }
        });


        // The tag lets onDestroyView cancel the request.
        request.setTag(this);
        // Adding the request starts the fetch. Everything below runs before any reply arrives.
        requestQueue.add(request);


        tv_empty_latest = view.findViewById(R.id.tv_empty_latest);
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        tv_empty_latest.setVisibility(View.INVISIBLE);

        rv_hindi=view.findViewById(R.id.rv_hindi);
        // Each row scrolls horizontally and takes no part in nested scrolling with its parent.
        rv_hindi.setNestedScrollingEnabled(false);
        LinearLayoutManager hindiLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_hindi.setLayoutManager(hindiLayoutManager);
        // Every row adapter gets the same argument order: context, images, an int that is 1 for
        // the Hindi and Marathi rows and 2 for South and English, labels, main-category key, sub
        // ids and a trailing 0.
        AdapterMoviesHome adapter_hindi=new AdapterMoviesHome(getContext(),img_hindi,1,hindiActors,"hindi_movies",sub_hindi,0);
        rv_hindi.setAdapter(adapter_hindi);

        rv_south=view.findViewById(R.id.rv_south);
        rv_south.setNestedScrollingEnabled(false);
        LinearLayoutManager southLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_south.setLayoutManager(southLayoutManager);
        AdapterMoviesHome adapter_south=new AdapterMoviesHome(getContext(),img_south,2,southActors,"south_movies",sub_south,0);
        rv_south.setAdapter(adapter_south);

        // The English row lives in the view with id rv_hollywood.
        rv_english=view.findViewById(R.id.rv_hollywood);
        rv_english.setNestedScrollingEnabled(false);
        LinearLayoutManager englishLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_english.setLayoutManager(englishLayoutManager);
        AdapterMoviesHome adapter_english=new AdapterMoviesHome(getContext(),img_english,2,englishActors,"english_movies",sub_english,0);
        rv_english.setAdapter(adapter_english);

        rv_marathi=view.findViewById(R.id.rv_marathi);
        rv_marathi.setNestedScrollingEnabled(false);
        LinearLayoutManager marathiLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_marathi.setLayoutManager(marathiLayoutManager);
        AdapterMoviesHome adapter_marathi=new AdapterMoviesHome(getContext(),img_marathi,1,marathiActors,"marathi_movies",sub_marathi,0);
        rv_marathi.setAdapter(adapter_marathi);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager's timer and a reply still on its way would reach views that are gone.
        if (timer != null) {
            timer.cancel();
        }
        // Closes the loader in case the view goes away before any reply has dismissed it.
        dialogloader.dismiss();
        // cancelAll(this) matches the tag set on the pager request, so neither of its listeners
        // runs afterwards. stop then halts the queue.
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }
    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * returns null when there is no network, and the first check handles that.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * Interval between automatic page changes, in milliseconds.
     */
    final long PERIOD_MS = 2000;


    /**
     * Shared across showNextPage runs. It is read and written only on the main thread, because the
     * timer task merely posts.
     */
    int currentPage = 0;

    /**
     * Pages come straight from youtubeid and name, so the count and contents follow those lists.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        public ImagePagerAdapter() {
            // Uses the fragment's inflater. The adapter is created inside the response listener,
            // while the view exists.
            inflater = getLayoutInflater();
        }
        @Override
        public int getCount() {
            return youtubeid.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = inflater.inflate(R.layout.layout_viewpager_home, container, false);
            RoundedImageView imageView =  view.findViewById(R.id.iv_vp_home);
            LinearLayout shareLayout=view.findViewById(R.id.ll_vp_home_share);
            LinearLayout favoriteLayout = view.findViewById(R.id.favorite_btn);
            TextView movie = view.findViewById(R.id.movie_name);
            String youtube="https://img.youtube.com/vi/";
            
            String url=youtube+youtubeid.get(position)+"/0.jpg";
            movie.setText(name.get(position));
            // Glide shows the loading drawable until the thumbnail arrives, then center-crops it
            // into the rounded view.
            Glide.with(getActivity())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.loading)
                    .into(imageView);

            final ImageView i_fav = view.findViewById(R.id.fav_icon_viewpager);



            // Initial heart tint: red when the SQLite store reports this video id as a favorite,
            // otherwise white.
            if(adapter.checkFav(youtubeid.get(position))){
                i_fav.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
            }else{
                i_fav.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            }


            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The shared text carries a store link built from this app's package name, so
                    // it follows the installed package.
                    String shareBody="\nAll in one HD Marathi Movies Application.\nYou can see all Marathi, Hindi, South, Hollywood movies without any coast.\nDownload Now:\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName() +" \n\n";
                    String shareSub="HD Movies";
                    intent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                    // Wrapping in a chooser lets the user pick the target app each time.
                    startActivity(Intent.createChooser(intent,"choose one"));
                }
            });

            favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A return of 1 from insert_data_check turns the heart red; any other value
                    // turns it white.
                    if(adapter.insert_data_check(name.get(position),youtubeid.get(position))==1){
                        i_fav.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));

                    }else{
                        i_fav.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                    }

                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the player the whole pager list of names and ids plus the tapped
                    // index, rather than a single movie.
                    Intent intent = new Intent(getContext(), PlayMovie.class);

                    intent.putExtra("name", name);
                    intent.putExtra("youtubeid",youtubeid );
                    intent.putExtra("position", position);

                    startActivity(intent);
                    fbAdManager.ShowFBAd();

                }
            });


            // The page must be added to the container here. The returned view is also the key that
            // isViewFromObject compares.
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when notified of a change, so
            // titles and favorite tints are re-read from the lists.
            return POSITION_NONE;
        }
    }

    /**
     * Labels for the English row and list, matched by index to img_english: index 0 is the general
     * entry, and indexes 1..19 run from 2018 down to 2000.
     */
    String[] english_actors = new String[]{"ARBITRARY MOVIES","2018'S MOVIES","2017'S MOVIES","2016'S MOVIES","2015'S MOVIES","2014'S MOVIES","2013'S MOVIES","2012'S MOVIES","2011'S MOVIES","2010'S MOVIES","2009'S MOVIES","2008'S MOVIES","2007'S MOVIES","2006'S MOVIES","2005'S MOVIES","2004'S MOVIES","2003'S MOVIES","2002'S MOVIES","2001'S MOVIES","2000'S MOVIES"};

    /**
     * Static, so it holds only the target ImageView and no reference to the fragment.
     */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;
        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Opens the first URL, decodes the stream into a Bitmap and closes it. Any exception is
         * logged and leaves the result null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result from a failed download clears the image.
            bmImage.setImageBitmap(result);
        }
    }
}
