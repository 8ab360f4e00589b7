/*
 * Loads a bundled JSON asset off the UI thread and turns its arrays into a list of model objects,
 * chosen by the download key. The constructors fix the key and asset name. doInBackground reads
 * the asset through loadJSONFromAsset and picks one loader by key, and that loader replaces mList
 * with a fresh list it fills in array order. onPostExecute then hands mList to the delegate on the
 * UI thread, but only when it is non-null. Image names become drawable ids through the activity's
 * resources, so the task reads the activity's assets and resources from its background thread.
 */
package br.org.norbevio;

import android.os.AsyncTask;
import android.util.Log;

import br.org.norbevio.Listener.EnumJsonDownloadKey;
import br.org.norbevio.Listener.OnDownloadJsonListener;
import br.org.norbevio.Model.Faq;
import br.org.norbevio.Model.Guest;
import br.org.norbevio.Model.Pastor;
import br.org.norbevio.Model.Preletor;
import br.org.norbevio.Model.Schedule;
import br.org.norbevio.Model.ScheduleSection;
import br.org.norbevio.Utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJsonTask extends AsyncTask<Void, Void, List> {

    private final String TAG = getClass().getSimpleName();

    private OnDownloadJsonListener mDelegate;
    /**
     * Selects which loader doInBackground runs and, in most branches, which array key is read from
     * the asset.
     */
    private String mDownloadKey;
    /**
     * Result handed back. It stays null if reading or parsing fails before any loader runs, and it
     * holds the entries added so far if a loader throws midway.
     */
    private List mList;
    private MainActivity mActivity;
    /**
     * Asset file name without ".json". loadJSONFromAsset may rewrite it, so a later call on the
     * same task keeps the rewritten name.
     */
    private String mJsonName;

    /**
     * Uses the key as the asset name too, so key K reads asset "K.json".
     */
    public LoadJsonTask(MainActivity activity, OnDownloadJsonListener delegate, String downloadKey) {
        mActivity = new WeakReference<MainActivity>(activity).get();
        mDelegate = delegate;
        mDownloadKey = downloadKey;
        mJsonName = downloadKey;
    }

    /**
     * For a key whose array lives in an asset with a different name.
     */
    public LoadJsonTask(MainActivity activity, OnDownloadJsonListener delegate, String jsonName, String downloadKey) {
        mActivity = new WeakReference<MainActivity>(activity).get();
        mDelegate = delegate;
        mDownloadKey = downloadKey;
        mJsonName = jsonName;
    }

    @Override
    protected List doInBackground(Void... voids) {
        // Any exception, from a missing key, a malformed asset or a failed read, is printed and
        // ends loading. The task then returns whatever mList holds.
        try {

            JSONObject jsonObject = new JSONObject(loadJSONFromAsset());

            // Keys are compared by value. Any key that matches none of the named branches falls
            // through to the FAQ loader.
            if (mDownloadKey.equals(EnumJsonDownloadKey.SCHEDULE.getKey())) {

                JSONArray jsonArray = jsonObject.getJSONArray(mDownloadKey);
                loadScheduleData(jsonArray);

            } else if (mDownloadKey.equals(EnumJsonDownloadKey.GUEST.getKey())) {

                JSONArray jsonArray = jsonObject.getJSONArray(mDownloadKey);
                loadGuestData(jsonArray);

            } else if (mDownloadKey.equals(EnumJsonDownloadKey.BANDAS_E_PRELETORES.getKey())) {

                // This branch does not read the array at its own key. It reads the band and
                // speaker arrays instead, and bands come first in the result.
                JSONArray jsonArrayBands = jsonObject.getJSONArray(EnumJsonDownloadKey.BANDAS.getKey());
                JSONArray jsonArrayPreletores = jsonObject.getJSONArray(EnumJsonDownloadKey.PRELETORES.getKey());
                loadSpeakersAndBandsData(jsonArrayBands, jsonArrayPreletores);

            } else if (mDownloadKey.equals(EnumJsonDownloadKey.WORKSHOP_DATAS.getKey())) {

                JSONArray jsonArray = jsonObject.getJSONArray(mDownloadKey);
                loadWorkshopDatas(jsonArray);

            } else if (mDownloadKey.equals(EnumJsonDownloadKey.SCHEDULES.getKey())) {

                // Sessions refer to speakers by name, so the speaker and band arrays must sit in
                // the same asset for the lookup.
                JSONArray jsonArray = jsonObject.getJSONArray(mDownloadKey);
                JSONArray jsonArrayPreletores = jsonObject.getJSONArray(EnumJsonDownloadKey.PRELETORES.getKey());
                JSONArray jsonArrayBandas = jsonObject.getJSONArray(EnumJsonDownloadKey.BANDAS.getKey());
                loadSchedulesDatas(jsonArray, jsonArrayPreletores, jsonArrayBandas);

            } else {

                JSONArray jsonArray = jsonObject.getJSONArray(mDownloadKey);
                loadFaqData(jsonArray);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null here means nothing was loaded, and onPostExecute then skips the delegate.
        return mList;
    }

    @Override
    protected void onPostExecute(List list) {
        // Runs on the UI thread. A null list leaves the delegate uncalled.
        if (list != null) {
            mDelegate.onDownloadJsonListener(list);
        }
    }

    /**
     * Linear search by exact, case-sensitive name, with speakers checked before bands, so a name
     * present in both resolves to the speaker entry. Both kinds map to a Preletor with name, image
     * URL and drawable id. Returns null when nothing matches, and the caller adds that null to the
     * session's list as is.
     */
    private Preletor getPreletorOrBandByName(String name, JSONArray jsonArrayPreletores, JSONArray jsonArrayBandas) throws JSONException {

        for (int i = 0; i != jsonArrayPreletores.length(); i++) {
            JSONObject preletor = jsonArrayPreletores.getJSONObject(i);
            if (preletor.getString("name").equals(name)) {
                Preletor mPreletor = new Preletor();
                mPreletor.setName(preletor.getString("name"));
                mPreletor.setImageURL(preletor.getString("imageURL"));
                mPreletor.setDrawableId(getImageId(preletor.getString("image")));
                return mPreletor;
            }
        }

        for (int i = 0; i != jsonArrayBandas.length(); i++) {
            JSONObject banda = jsonArrayBandas.getJSONObject(i);
            if (banda.getString("name").equals(name)) {
                Preletor mPreletor = new Preletor();
                mPreletor.setName(banda.getString("name"));
                mPreletor.setImageURL(banda.getString("imageURL"));
                mPreletor.setDrawableId(getImageId(banda.getString("image")));
                return mPreletor;
            }
        }
        return null;
    }

    private void loadSchedulesDatas(JSONArray jsonArray, JSONArray jsonArrayPreletores, JSONArray jsonArrayBandas) throws JSONException {
        mList = new ArrayList();
        // Each section becomes one ScheduleSection titled by "sectionTitle". Each of its sessions
        // becomes a non-workshop Schedule whose hour field takes "sessionName".
        for (int i = 0; i != jsonArray.length(); i++) {
            ScheduleSection p = new ScheduleSection();
            p.setDate(jsonArray.getJSONObject(i).getString("sectionTitle"));
            JSONArray mArray = jsonArray.getJSONObject(i).getJSONArray("sessions");
            for (int j = 0; j != mArray.length(); j++) {
                Schedule post = new Schedule();
                post.setWorkshop(false);
                post.setmHour(mArray.getJSONObject(j).getString("sessionName"));
                post.setmSession(mArray.getJSONObject(j).getString("title"));
                JSONArray jArray = mArray.getJSONObject(j).getJSONArray("speakers");
                // Speaker order follows the "speakers" array, and each name costs one scan of both
                // arrays.
                for (int h = 0; h != jArray.length(); h++) {
                    String preletorName = jArray.getString(h);
                    Preletor pp = getPreletorOrBandByName(preletorName, jsonArrayPreletores, jsonArrayBandas);
                    post.getmPreletorList().add(pp);
                }
                p.getScheduleList().add(post);
            }
            mList.add(p);
        }
    }

    /**
     * Same two-level shape as loadSchedulesDatas, but sections are keyed by "date". Entries keep
     * speaker and place as plain strings and have the workshop flag set.
     */
    private void loadWorkshopDatas(JSONArray jsonArray) throws JSONException {
        mList = new ArrayList();
        for (int i = 0; i != jsonArray.length(); i++) {
            ScheduleSection p = new ScheduleSection();
            p.setDate(jsonArray.getJSONObject(i).getString("date"));
            JSONArray mArray = jsonArray.getJSONObject(i).getJSONArray("workshops");
            for (int j = 0; j != mArray.length(); j++) {
                Schedule post = new Schedule();
                post.setWorkshop(true);
                post.setTema(mArray.getJSONObject(j).getString("Tema"));
                post.setPreletor(mArray.getJSONObject(j).getString("Preletor"));
                post.setLocal(mArray.getJSONObject(j).getString("Local"));
                p.getScheduleList().add(post);
            }
            mList.add(p);
        }
    }

    /**
     * Bands and speakers share the Pastor model, and setBanda tells them apart. Every band
     * precedes every speaker in mList.
     */
    private void loadSpeakersAndBandsData(JSONArray jsonArrayBandas, JSONArray jsonArrayPreletores) throws JSONException {
        mList = new ArrayList();

        for (int i = 0; i != jsonArrayBandas.length(); i++) {
            Pastor p = new Pastor();
            p.setmName(jsonArrayBandas.getJSONObject(i).getString("name"));
            p.setmImageUrl(jsonArrayBandas.getJSONObject(i).getString("imageURL"));
            p.setmCargo(jsonArrayBandas.getJSONObject(i).getString("cargo"));
            p.setmResourceId(getImageId(jsonArrayBandas.getJSONObject(i).getString("image")));
            p.setBanda(true);
            mList.add(p);
        }

        for (int i = 0; i != jsonArrayPreletores.length(); i++) {
            Pastor p = new Pastor();
            p.setmName(jsonArrayPreletores.getJSONObject(i).getString("name"));
            p.setmImageUrl(jsonArrayPreletores.getJSONObject(i).getString("imageURL"));
            p.setmResourceId(getImageId(jsonArrayPreletores.getJSONObject(i).getString("image")));
            p.setmCargo(jsonArrayPreletores.getJSONObject(i).getString("cargo"));
            p.setBanda(false);
            mList.add(p);
        }
    }

    private void loadScheduleData(JSONArray jsonArray) throws JSONException {
        mList = new ArrayList();

        for (int i = 0; i != jsonArray.length(); i++) {
            Schedule post = new Schedule();
            // Splits on single spaces, so "X Y" gives date "X" and hour "Y". A value with no space
            // has no second part, so the index throws and loading stops with the earlier entries
            // kept.
            String [] dateTime = jsonArray.getJSONObject(i).getString("date").split(" ");
            post.setmSession(jsonArray.getJSONObject(i).getString("title"));
            post.setmDate(dateTime[0]);
            post.setmHour(dateTime[1]);
            mList.add(post);
        }
    }

    /**
     * One Faq per element, in array order, built from its "question" and "answer" strings.
     */
    private void loadFaqData(JSONArray jsonArray) throws JSONException {
        mList = new ArrayList();
        for (int i = 0; i != jsonArray.length(); i++) {
            Faq faq = new Faq();
            faq.setmQuestion(jsonArray.getJSONObject(i).getString("question"));
            faq.setmAnswer(jsonArray.getJSONObject(i).getString("answer"));
            mList.add(faq);
        }
    }

    private void loadGuestData(JSONArray jsonArray) throws JSONException {
        mList = new ArrayList();
        for(int i = 0; i != jsonArray.length(); i++){
            Guest guest = new Guest();
            // The "image" name is kept twice: as a drawable id looked up here and as the raw name
            // on the guest.
            int imageId = getImageId(jsonArray.getJSONObject(i).getString("image"));
            guest.setmName(jsonArray.getJSONObject(i).getString("name"));
            guest.setmDescription(jsonArray.getJSONObject(i).getString("description"));
            guest.setmPictureName(jsonArray.getJSONObject(i).getString("image"));
            guest.setmImageUrl(jsonArray.getJSONObject(i).getString("imageURL"));
            guest.setmPictureId(imageId);
            mList.add(guest);
        }
    }

    /**
     * Looks up a drawable named by the image string after Utils.stripExtension.
     * Resources.getIdentifier returns 0 when no drawable has that name.
     */
    private int getImageId(String image) {
        return mActivity.getResources().getIdentifier(Utils.stripExtension(image), "drawable", mActivity.getPackageName());
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // On a Spanish-language device, "altitude" loads "altitude_es.json". In every other
            // locale it loads "altitude.json", and all other names are never changed.
            if (mJsonName.equals("altitude") && Locale.getDefault().getLanguage().equals("es")) {
                mJsonName = "altitude_es";
            }
            InputStream is = mActivity.getAssets().open(mJsonName + ".json");
            // Reads as UTF-8 line by line. Each line gets a trailing "\n", so the text ends with a
            // newline even if the file does not.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();

            String line = null;

            while ((line = reader.readLine()) != null)
                sb.append(line).append("\n");
            reader.close();
            json = sb.toString();
        } catch (IOException ex) {
            // A missing or unreadable asset is only logged, and the method returns null instead of
            // text.
            Log.d(TAG, "error " + ex.getMessage());
            return json;
        }
        return json;
    }
}
