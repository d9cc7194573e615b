/*
 * Shows one sentence category as an endlessly paged list. loadWords fetches the next page for the
 * "category" argument, decodes the response and appends the parsed Words to the adapter. The
 * loading and noMore flags keep it to one request at a time and stop it for good after an empty
 * page. Tapping a sentence writes it into the EditText given by setEffectEditText, which must be
 * set before the first tap.
 */
package com.alroto.textstickertool.ui.fragment;

import com.google.gson.reflect.TypeToken;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.Words;
import com.alroto.textstickertool.ui.adapter.WordsAdapter;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.ResponseDecoder;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sentence category of the text screen's sentence library.
 */
public class JuZiFragment extends BaseFragment {
    private EffectTextView effectTextView;
    private EditText editText;
    private View rootView;
    private WordsAdapter adapter;
    /** The next page to fetch, from 1; an empty page ends the list. */
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    /**
     * The category goes into the arguments, where loadWords reads it for every request.
     */
    public static JuZiFragment newInstance(String category) {
        JuZiFragment fragment = new JuZiFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    public JuZiFragment setEffectTextView(EffectTextView effectTextView) {
        this.effectTextView = effectTextView;
        return this;
    }

    public JuZiFragment setEffectEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused, so the pages already fetched stay when the pager brings it back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_juzi, container, false);
            RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            // A tapped sentence replaces the input's text; the input's TextWatcher updates the preview.
            adapter = new WordsAdapter(new ArrayList<Words>(), new WordsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    editText.setText(adapter.getWord(position).getContent());
                    // Puts the cursor at the end of the new text.
                    editText.setSelection(editText.getText().length());
                }
            });
            recyclerview.setAdapter(adapter);
            // The next page is fetched once the list can scroll no further down.
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // canScrollVertically(1) is false at the bottom and also when the list is too
                    // short to scroll, so a scroll callback there asks for more.
                    if (!recyclerView.canScrollVertically(1)) {
                        loadWords();
                    }
                }
            });
            loadWords();
        }
        return rootView;
    }

    private void loadWords() {
        // Stops repeated scroll callbacks from sending a second request while one is in flight,
        // and stops any request after the end was reached.
        if (loading || noMore) {
            return;
        }
        loading = true;
        // The category is percent-encoded before it goes into the URL template together with the
        // current page number.
        String url = HttpUtils.format(AppUrls.juziUrl, Uri.encode(getArguments().getString("category")), page);
        HttpUtils.enqueue(HttpUtils.buildGetRequest(url), new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Left to the next scroll to try again.
                loading = false;
                Logger.log("getJuzi", "onError " + e);
            }

            @Override
            public void onSuccess(String response) {
                // Cleared before parsing, so a JSONException still lets the next scroll try again.
                loading = false;
                try {
                    JSONObject jo = new JSONObject(ResponseDecoder.decode(response));
                    // A status other than 1 leaves page and noMore unchanged, so the same page is
                    // asked for again on the next bottom scroll.
                    if (jo.getInt("status") == 1) {
                        List<Words> words = HttpUtils.getGson().fromJson(jo.getString("data"), new TypeToken<List<Words>>() {
                        }.getType());
                        if (words == null || words.isEmpty()) {
                            // A null data value parsed to null ends the list just as an empty
                            // array does.
                            noMore = true;
                        } else {
                            // page advances only after a non-empty page: once pages 1 and 2 have
                            // loaded, the next request asks for page 3.
                            page++;
                            adapter.addWords(words);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; page stays the same, so the next scroll asks
                    // for the same page again.
                    e.printStackTrace();
                }
            }
        });
    }
}
