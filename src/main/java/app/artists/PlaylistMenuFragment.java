/*
 * Builds a horizontally scrolling, two-row grid menu of actions for one item and forwards each tap
 * to a MenuListener. TITLE_RES_IDS and ICON_RES_IDS are parallel arrays read at the same index, so
 * each menu entry is one title with its icon. Two entries are dropped when their flags are off.
 * setPlaylist and setRemovable must be called before the view is created, because initMenu reads
 * those values only once, while the listener is read at tap time.
 */
package app.artists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.MenuAdapter;
import app.display.FeatureToggle;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import model.Song2;

public class PlaylistMenuFragment extends Fragment implements MenuAdapter.MenuItemListener {

    /**
     * Array order is display order; entry i pairs with ICON_RES_IDS[i], so both arrays must keep
     * the same length and order.
     */
    private final static int[] TITLE_RES_IDS = new int[]{StringIds.l0, StringIds.k, StringIds.e, StringIds.y, StringIds.c, StringIds.z0, StringIds.P, StringIds.t, StringIds.r0};


    private final static int[] ICON_RES_IDS = new int[]{DrawableIds.I0, DrawableIds.d0, DrawableIds.G0, DrawableIds.F0, DrawableIds.a0, DrawableIds.H0, DrawableIds.J0, DrawableIds.E0, DrawableIds.w};

    private MenuListener listener;
    private Song2 playlist;
    /**
     * Set in initMenu from FeatureToggle only when a playlist was given; with no playlist it stays
     * false and the StringIds.P entry is hidden.
     */
    private boolean proEnabled = false;
    /**
     * Shows the StringIds.r0 entry only if setRemovable(true) was called before the view is built.
     */
    private boolean removable = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.j0, null);
        initMenu(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                // Runs each time the fragment starts and changes the status bar color of the whole
                // activity window.
                window.setStatusBarColor(getResources().getColor(ResColor.v));
            }
        }
    }

    private void initMenu(View view) {
        if (playlist != null) {
            proEnabled = FeatureToggle.isEnabled();
        }
        List<Map<String, Integer>> items = new ArrayList<>();
        // For example, with both flags false the StringIds.P and StringIds.r0 entries are skipped,
        // so seven of the nine entries are shown.
        for (int i = 0; i < TITLE_RES_IDS.length; i++) {
            if (TITLE_RES_IDS[i] == StringIds.P
                    && !proEnabled) {
                continue;
            }

            if (TITLE_RES_IDS[i] == StringIds.r0
                    && !removable) {
                continue;
            }

            Map<String, Integer> map = new HashMap<>();
            map.put("title", TITLE_RES_IDS[i]);
            map.put("icon", ICON_RES_IDS[i]);

            items.add(map);
        }

        RecyclerView menuList = view.findViewById(ResourceIdsA.s4);
        // Two rows scrolling horizontally, so items fill columns of two from left to right.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        menuList.setLayoutManager(manager);
        menuList.setHasFixedSize(true);
        MenuAdapter adapter = new MenuAdapter(items, this, getContext());
        menuList.setAdapter(adapter);
    }


    @Override
    public void onItemClick(int stringResId) {
        if (StringIds.l0 == stringResId) {
            if (listener != null) {
                listener.onShuffle();
            }
        } else if (StringIds.e == stringResId) {
            if (listener != null) {
                listener.onRename();
            }
        } else if (StringIds.c == stringResId) {
            if (listener != null) {
                listener.onAddToPlaylist();
            }
        } else if (StringIds.P == stringResId) {
            if (listener != null) {
                listener.onAddToQueue();
            }
        } else if (StringIds.k == stringResId) {
            if (listener != null) {
                listener.onPlayAll();
            }
        } else if (StringIds.y == stringResId) {
            if (listener != null) {
                listener.onEdit();
            }
        } else if (StringIds.z0 == stringResId) {
            if (listener != null) {
                listener.onShare();
            }
        } else if (StringIds.t == stringResId) {
            if (listener != null) {
                listener.onFavorite();
            }
        } else if (StringIds.r0 == stringResId) {
            if (listener != null) {
                listener.remove();
            }
        }
    }


    public void setPlaylist(Song2 playlist) {
        this.playlist = playlist;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public interface MenuListener {
        void onPlayAll();

        void onShuffle();

        void onAddToQueue();

        void onAddToPlaylist();

        void onEdit();

        void remove();

        void onFavorite();

        void onRename();

        void onShare();
    }
}
