/*
 * Screen for writing a new highlight, made of a text field, the current date and an optional guest
 * chosen on a FragmentGuests screen. The host activity must be an AppCompatActivity that
 * implements FragmentGuests.SelectGuest and OnSetFragmentListener, because the fragment casts to
 * each of them. The chosen guest is kept in the activity and read back in onResume. Saving from
 * the toolbar menu asks whether to share, writes an RHighlights record to Realm, clears the
 * selected guest and pops this fragment. A guest tutorial view stays visible only until a guest is
 * chosen, text is typed, or highlights already exist.
 */
package br.org.norbevio.Fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.org.norbevio.ImageTransformation;
import br.org.norbevio.Listener.OnSetFragmentListener;
import br.org.norbevio.Model.RHighlights;
import br.org.norbevio.R;
import br.org.norbevio.Utils.Utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.Date;

public class CreateNewHighlightFragment extends Fragment {
    private EditText mText;
    private TextView mDateText;
    private TextView mGuest;
    private LinearLayout mButton, mGuestTutorial;
    private ImageView mImageView;
    private Toolbar mToolbar;
    /**
     * Number of existing highlights, set by the caller; any value above zero hides the guest
     * tutorial.
     */
    private int highlightsCount;

    /**
     * Stores the count only in a field; unlike the Bundle form of setArguments, it is not part of
     * the saved arguments.
     */
    public void setArguments(int highlightsCount){
        this.highlightsCount = highlightsCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps highlightsCount across configuration changes such as
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from FragmentGuests, so a
        // guest picked there shows up here.
        if(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest() != null) {
            mGuestTutorial.setVisibility(View.GONE);
            // Picasso loads the value from the guest's getmResourceId() and draws it as a circle.
            Picasso.with(getContext())
                    .load(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest().getmResourceId())
                    .fit()
                    .transform(new ImageTransformation(ImageTransformation.CornerType.CIRCLE))
                    .into(mImageView);
            mImageView.setVisibility(View.VISIBLE);
            mGuest.setText(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest().getmName());
        } else {
            // INVISIBLE rather than GONE keeps the picture's space in the layout.
            mImageView.setVisibility(View.INVISIBLE);
        }

        // Existing highlights hide the tutorial even when no guest is selected.
        if(highlightsCount > 0){
            mGuestTutorial.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.highlights_add_new,container,false);

        mGuest = (TextView) rootView.findViewById(R.id.set_Targets);
        mDateText = (TextView) rootView.findViewById(R.id.dateText);
        String dateTimeString = Utils.getExtenseHumanReadableDateString(new Date());
        mDateText.setText(dateTimeString);

        mButton = (LinearLayout) rootView.findViewById(R.id.button_convidado);
        // Opens FragmentGuests in selection mode; adding it to the back stack lets the user return
        // here, where onResume reads the chosen guest.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentGuests fragment = new FragmentGuests();
                Bundle args = new Bundle();
                args.putBoolean("shouldSelectGuest", true);
                // The keyboard is hidden before the switch so it does not stay open over the guest
                // list.
                Utils.hideKeyboard(getContext());
                fragment.setArguments(args);
                ((OnSetFragmentListener) getActivity()).setFragmentInFrame(fragment,EnumFragmentOptions.ADD_TO_BACKSTACK);
            }
        });

        mGuestTutorial = (LinearLayout) rootView.findViewById(R.id.guest_tutorial);
        mImageView = (ImageView) rootView.findViewById(R.id.convidado_picture);

        mText = (EditText) rootView.findViewById(R.id.highlight_text);
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the text hides the tutorial for the rest of this view's life.
                if(mGuestTutorial.getVisibility() == View.VISIBLE){
                    mGuestTutorial.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // Makes onCreateOptionsMenu and onOptionsItemSelected run for this fragment, using the
        // toolbar that was just made the action bar.
        setHasOptionsMenu(true);
        // The title is cleared after the toolbar becomes the action bar, leaving it without text.
        mToolbar.setTitle(null);

        return rootView;
    }

    /**
     * Guest fields are filled only when a guest is selected; the text and the current time are
     * always set.
     */
    private void saveHighlight(boolean share){
        RHighlights mHighlight = new RHighlights();
        if(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest() != null) {
            mHighlight.setGuestId(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest().getmResourceId());
            mHighlight.setGuestName(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest().getmName());
            mHighlight.setGuestImageURL(((FragmentGuests.SelectGuest)getActivity()).getSelectedGuest().getmImageUrl());
        }

        mHighlight.setHighlightText(mText.getText().toString());
        mHighlight.setCreationDate(new Date());

        Realm realm = Utils.getRealmInstance(getContext());

        // copyToRealm inside the transaction stores a managed copy; mHighlight stays an unmanaged
        // object, and that object is the one later shared.
        realm.beginTransaction();
        realm.copyToRealm(mHighlight);
        realm.commitTransaction();

        // Counted as a custom Answers event only after the write commits.
        Answers.getInstance().logCustom(new CustomEvent("Insight Created"));

        // After the toast, the activity's selection is reset so the next highlight starts without
        // a guest; this happens after the guest fields were copied into the record.
        Toast.makeText(getActivity(),R.string.insight_saved,Toast.LENGTH_SHORT).show();
        ((FragmentGuests.SelectGuest)getActivity()).onSelectGuest(null);

        // Sharing uses the same object that was just saved.
        if(share) {
            Utils.shareHighlight(getActivity(), mHighlight);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; other items return false so the activity or other
        // fragments can handle them.
        if(item.getItemId() == R.id.action_save_highlight) {
            Utils.hideKeyboard(getContext());
            // Whitespace-only text counts as empty: a toast is shown, nothing is saved and false
            // is returned.
            if (mText.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(),R.string.insight_null,Toast.LENGTH_SHORT).show();
            } else {
                // The dialog only asks whether to share; both answers save and then pop this
                // fragment, so the record is written once either way, and closing the dialog any
                // other way saves nothing.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.share)
                        .setMessage(R.string.share_facebook)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveHighlight(true);

                                ((OnSetFragmentListener) getActivity()).popFragmentInFrame();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                saveHighlight(false);

                                ((OnSetFragmentListener) getActivity()).popFragmentInFrame();
                            }
                        })
                        .show();
                // Returns true as soon as the dialog is shown; the save happens later, in a button
                // handler.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the activity or other fragments, so only
        // highlight_buttons remains.
        menu.clear();
        inflater.inflate(R.menu.highlight_buttons,menu);
    }
}
