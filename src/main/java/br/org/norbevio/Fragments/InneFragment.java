/*
 * Builds the event's home screen: a collapsing toolbar, horizontal lists of speakers and bands,
 * and buttons that open the about page, the sign-up page, a map search, a calendar entry and
 * social pages. The view is inflated in onCreateView, but all lookup and wiring happen in
 * onActivityCreated through the activity's findViewById. A LoadJsonTask downloads the speaker and
 * band list and hands it to onDownloadJsonListener. That callback sorts each entry into one of two
 * lists the adapters already hold and refreshes both adapters. The host activity must be a
 * MainActivity that also implements OnSetFragmentListener.
 */
package br.org.norbevio.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.norbevio.Adapter.BandAdapter;
import br.org.norbevio.Adapter.PastorAdapter;
import br.org.norbevio.Listener.EnumJsonDownloadKey;
import br.org.norbevio.Listener.OnDownloadJsonListener;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.LoadJsonTask;
import br.org.norbevio.MainActivity;
import br.org.norbevio.Model.Pastor;
import br.org.norbevio.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class InneFragment extends Fragment implements OnDownloadJsonListener {

    //Listener
    private WeakReference<OnSetFragmentListener> onSetFragmentListenerWeakReference;


    //Adapters
    private PastorAdapter mPreletoresAdapter;
    private BandAdapter mBandasAdapter;

    //Buttons
    private Button mSubscribe;
    private Button mMaps;
    private Button mKnowMoreButton;
    private Button mCalendar;

    private ImageView mYoutubeButton;
    private ImageView mFacebookButton;
    private ImageView mInstagramButton;

    //RecyclerViews
    private RecyclerView mEventsRecyclerView;
    private RecyclerView mPastorRecyclerView;
    private RecyclerView mBandasRecyclerView;

    //CardView
    private CardView mCardHistory;
    private CardView mCardSchedule;

    //NestedScrollView
    private NestedScrollView mNestedScrollView;

    //Lists of speakers and bands
    private List<Pastor> mPreletoresList = new ArrayList<>();
    /**
     * Created with the fragment, not with the view, so the same list objects are shared with each
     * new pair of adapters.
     */
    private List<Pastor> mBandasList = new ArrayList<>();

    private TextView mScheduleList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //seta o listener dos fragments
        onSetFragmentListenerWeakReference = new WeakReference<>((OnSetFragmentListener) getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Copied into a final local so the anonymous click listener below can use it; it may be
        // null if the activity has already been collected.
        final OnSetFragmentListener listener = onSetFragmentListenerWeakReference.get();

        // Setup runs on every creation, a restore with saved state included, as nothing else binds
        // these views and listeners.
        {
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);

            CollapsingToolbarLayout collapsingToolbar =
                    (CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar);
            collapsingToolbar.setTitle("ALTITUD'16");
            // A transparent expanded title hides the text while the header is open; the title
            // shows in white only once the toolbar collapses.
            collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
            collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            collapsingToolbar.setCollapsedTitleGravity(4);

                /*RecyclerViews*/
            mPastorRecyclerView = (RecyclerView) getActivity().findViewById(R.id.pastorRecyclerView);
            mBandasRecyclerView = (RecyclerView) getActivity().findViewById(R.id.bandasRecyclerView);


                /*Buttons*/
            mKnowMoreButton = (Button) getActivity().findViewById(R.id.knowMore);


                /*Pastor Adapter*/
            mPreletoresAdapter = new PastorAdapter(mPreletoresList, getContext(), (OnSetFragmentListener) getActivity());
            // Both adapters get the activity as OnSetFragmentListener, so a tap on a speaker or
            // band can open another fragment through the activity.
            mBandasAdapter = new BandAdapter(mBandasList, getContext(), (OnSetFragmentListener) getActivity());

            setRecyclerViewInLayout(mPastorRecyclerView, mPreletoresAdapter);
            setRecyclerViewInLayout(mBandasRecyclerView, mBandasAdapter);



            // Starts the download only after both adapters exist, because its result arrives in
            // onDownloadJsonListener, which notifies both adapters.
            LoadJsonTask task = new LoadJsonTask((MainActivity) getActivity(), this, "altitude", EnumJsonDownloadKey.BANDAS_E_PRELETORES.getKey());
            task.execute();

            /*NestedScrollView*/
            mNestedScrollView = (NestedScrollView) getActivity().findViewById(R.id.inne_scroll);
            mNestedScrollView.setFocusableInTouchMode(true);
            mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                /*CardView*/
            mCardHistory = (CardView) getActivity().findViewById(R.id.cardViewInneHistory);

            /*Button*/
            mKnowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutChurchFragment aboutFragment =
                            AboutChurchFragment.newInstance("https://www.youtube.com/watch?v=EXAMPLE_VIDEO",
                                    getResources().getString(R.string.aboutTitle),
                                    getResources().getString(R.string.aboutText));
                    // Opens the about page through the activity; with ADD_TO_BACKSTACK, Back
                    // returns to this screen.
                    listener.setFragmentInFrame(aboutFragment, EnumFragmentOptions.ADD_TO_BACKSTACK);
                }
            });


            /*Button para se inscrever*/
            mSubscribe = (Button) getActivity().findViewById(R.id.fazer_inscricao);

            mSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.e-inscricao.com/example-event/inscricao"));
                    startActivity(browserIntent);
                }
            });

            /*Button*/
            mMaps = (Button) getActivity().findViewById(R.id.get_routes);

            mMaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String endereco = "Rua+Exemplo,+100,+Centro.+Cidade+Exemplo,+XX";

                    // A geo URI centered on 0,0 with a q query asks a map app to search for the
                    // address text, in which plus signs stand for spaces.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q="+endereco);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                    startActivity(mapIntent);
                }
            });

            /*Button para adicionar evento*/
            mCalendar = (Button) getActivity().findViewById(R.id.calendar);


            mCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    /*Definição da data*/
                    String startDate = "2016-10-13";
                    String endDate = "2016-10-16";

                    // The strings hold only a date, so Joda parses each as midnight of that day.
                    LocalDateTime beginTimeJoda = LocalDateTime.parse(startDate);
                    LocalDateTime endTimeJoda = LocalDateTime.parse(endDate);

                    // Reading the midnights as UTC fits the calendar provider, which expects
                    // all-day event times at UTC midnight; the device's own zone would shift them
                    // by its offset.
                    DateTime beginDateTimeJoda = beginTimeJoda.toDateTime(DateTimeZone.UTC);
                    DateTime endDateTimeJoda = endTimeJoda.toDateTime(DateTimeZone.UTC);

                    // ACTION_EDIT with the event item type opens a calendar app's new-event form,
                    // prefilled with these extras; the user still has to save it.
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setType("vnd.android.cursor.item/event");
                    intent.putExtra(Events.TITLE, "Conferência Altitude 2016");
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDateTimeJoda.getMillis());
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDateTimeJoda.getMillis());
                    intent.putExtra(Events.ALL_DAY, true);
                    intent.putExtra(Events.DESCRIPTION, getResources().getString(R.string.aboutText));

                    startActivity(intent);
                }

            });

            mYoutubeButton = (ImageView) getActivity().findViewById(R.id.youtubeIcon);

            mYoutubeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));
                }
            });

            mFacebookButton = (ImageView) getActivity().findViewById(R.id.facebookIcon);

            mFacebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page/")));
                }
            });

            mInstagramButton = (ImageView) getActivity().findViewById(R.id.instagramIcon);

            mInstagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("http://instagram.com/_u/example.account/");
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                    // Pinning the intent to the Instagram app package makes it fail with
                    // ActivityNotFoundException when that app is not installed.
                    likeIng.setPackage("com.instagram.android");

                    try{
                        startActivity(likeIng);
                    }catch(ActivityNotFoundException anfe) {
                        // Fallback for a device without the Instagram app: the same profile opens
                        // as a web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.account/")));
                    }
                }
            });

        }
    }

    /**
     * Gives a list horizontal scrolling inside the outer NestedScrollView; nested scrolling is off
     * so vertical swipes move the whole page rather than the list.
     */
    private void setRecyclerViewInLayout(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Only inflates the layout; the views inside it are looked up later in onActivityCreated.
        return inflater.inflate(R.layout.fragment_inne, container, false);
    }

    private void mockDownload(){
    }
    //SALVA OS DADOS DE ESTADO DA ATIVIDADE
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



    @Override
    public void onDownloadJsonListener(List mJsonList) {
        // Each element must be a Pastor. isBanda decides whether it goes to the band list or the
        // speaker list. The lists outlive the view, so a reload after Back replaces what they held.
        mBandasList.clear();
        mPreletoresList.clear();
        for (Pastor pastor: (List<Pastor>)mJsonList) {
            if (pastor.isBanda())
                mBandasList.add(pastor);
            else
                mPreletoresList.add(pastor);
        }
        // Both adapters are notified, because the loop may have changed either list.
        mPreletoresAdapter.notifyDataSetChanged();
        mBandasAdapter.notifyDataSetChanged();
    }
}
