/*
 * Fetches the app list as a JSON array with Volley and shows it either as rows in a RecyclerView
 * or as pages in a LoopingViewPager. Both paths inflate the same item_app TextView through row and
 * fill it through bind, which sets the name and a click that opens the link with ACTION_VIEW. Each
 * call builds a new request queue, and the adapter is set only when the answer arrives, so the
 * view has no adapter until then and keeps none if the request fails.
 */
package com.norvifen.taptapappp.Applist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.norvifen.taptapappp.R;

import org.json.JSONArray;

/** The app list ([{"name", "link"}] from APPS_URL) in a list or a pager. */
public class MyAppLink {
    /**
     * Public and non-final so it can be redirected before a load; WithServer points it at its
     * local server's apps path.
     */
    public static String APPS_URL = "https://config.example/ads/apps";

    public static void Loadlist_Apps_Vartical(Context context, RecyclerView list, ProgressBar progressBar) {
        Load_Apps_Vartical(context, list, progressBar);
    }

    /** The progress bar shows until the request ends, with an answer or an error. */
    public static void Load_Apps_Vartical(Context context, RecyclerView list, ProgressBar progressBar) {
        // Set before the request so rows can be laid out as soon as the adapter arrives.
        list.setLayoutManager(new LinearLayoutManager(context));
        // Both the answer and the error callbacks hide the bar again, so the tests use its GONE
        // state as the sign that loading ended.
        progressBar.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(context).add(new JsonArrayRequest(APPS_URL, apps -> {
            progressBar.setVisibility(View.GONE);
            // The adapter reads straight from the received array, so three objects in the answer
            // give three rows.
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(row(parent)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bind((TextView) holder.itemView, apps, position);
                }

                @Override
                public int getItemCount() {
                    return apps.length();
                }
            });
        }, error -> progressBar.setVisibility(View.GONE)));
    }

    public static void GameLoopingViewPager(Context context, LoopingViewPager viewPager) {
        // The error listener is null, so a failed request leaves the pager untouched and without
        // an adapter.
        Volley.newRequestQueue(context).add(new JsonArrayRequest(APPS_URL, apps -> viewPager.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = row(container);
                bind(page, apps, position);
                // PagerAdapter needs instantiateItem to add the page itself; the returned view is
                // the key that isViewFromObject matches and destroyItem removes.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return apps.length();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        }), null));
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself and the pager adds pages in
     * instantiateItem; the cast needs item_app's root to be a TextView.
     */
    private static TextView row(ViewGroup parent) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
    }

    private static void bind(TextView row, JSONArray apps, int position) {
        // optString gives an empty string for a missing key, so an entry without a name shows as a
        // blank row.
        row.setText(apps.optJSONObject(position).optString("name"));
        // The link is looked up again when the row is tapped, not stored at bind time.
        row.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(apps.optJSONObject(position).optString("link")))));
    }
}
