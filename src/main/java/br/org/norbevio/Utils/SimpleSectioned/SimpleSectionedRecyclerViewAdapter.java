/*
 * A RecyclerView adapter that places title rows among a base adapter's rows. setSections computes
 * each header's position in the combined list and stores it in mSections. getItemCount,
 * getItemViewType and onBindViewHolder then ask isSectionHeaderPosition; for item rows they
 * translate the position with sectionedPositionToPosition before delegating. Any change the base
 * adapter reports is passed on as a full refresh.
 */
package br.org.norbevio.Utils.SimpleSectioned;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps another adapter and puts a header row before the item at each section's firstPosition.
 * Header rows have view type SECTION_TYPE; the base adapter's view types are shifted up by one.
 * Sections must be given in order of firstPosition.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 is free for headers because getItemViewType shifts every base view type up by one and
     * onCreateViewHolder shifts it back, so a base type of 0 becomes 1.
     */
    private static final int SECTION_TYPE = 0;

    private final int mSectionResourceId;
    private final int mTextResourceId;
    private LayoutInflater mLayoutInflater;
    private RecyclerView.Adapter mBaseAdapter;
    // Header sections keyed by their position in this (wrapping) adapter.
    private SparseArray<Section> mSections = new SparseArray<>();

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        mLayoutInflater = LayoutInflater.from(context);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;

        // Every base change becomes notifyDataSetChanged. The base positions differ from the
        // wrapping positions by the number of headers before them, so ranges cannot be passed on
        // unchanged.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = (TextView) view.findViewById(textResourceId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        } else {
            // Undoes the +1 from getItemViewType so the base adapter sees its own type.
            return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(mSections.get(position).title);
        } else {
            // The holder came from the base adapter's onCreateViewHolder, so it goes back to the
            // base adapter together with the base position.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * Each header goes before the item at its firstPosition, shifted by the headers placed before
     * it.
     */
    public void setSections(Section[] sections) {
        // Clearing first makes each call replace all sections instead of adding to them.
        mSections.clear();

        int offset = 0;
        for (Section section : sections) {
            // Each earlier header pushes this one down by one, so sections at firstPosition 0 and
            // 3 land at 0 and 4. Two sections with the same firstPosition get adjacent headers.
            section.sectionedPosition = section.firstPosition + offset;
            // append is cheapest when keys arrive in increasing order, which the required section
            // order gives.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Maps a position in this adapter to the base adapter's position, or returns NO_POSITION for a
     * header.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        // SparseArray iterates in ascending key order, so counting stops at the first header past
        // the position. With headers at 0 and 4, position 2 passes one header and maps to 1, and
        // position 5 passes two and maps to 3.
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public int getItemCount() {
        // For example, 5 base items and 2 sections give 7 rows.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
