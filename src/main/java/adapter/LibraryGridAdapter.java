/*
 * Shows one category of a music library (tracks, recent tracks, artists, albums, genres, folders
 * or playlists) in a two-column RecyclerView grid. The category is the type string given at
 * construction. getItemCount and getItemViewType both recount the list that this type selects from
 * the FolderDataHolder, and those counts decide which rows are grid items (type 1), rows handed to
 * AdManager.attachAd (type 2) or a header (type 0). onCreateViewHolder inflates a layout for each
 * view type, GridViewHolder looks up its child views and click handlers for that same type, and
 * onBindViewHolder fills them from the source list. The highlighted song is kept in
 * selectedPosition and selectedId, which setSource, setSelected and selectTrack change before they
 * ask for a rebind, so the highlight colors follow; clicks reach the GridListener set through
 * setListener.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.DisplayUtils;
import app.display.ProgressUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import data.FolderDataHolder;
import media.model.Album;
import media.model.Artist2;
import media.model.Folder;
import media.model.Folder2;
import model.Playlist;
import model.Song2;

/**
 * Relies on BaseRecyclerAdapter for the static image loaders, getColumnCount, notifyItemChangedAt
 * and mapPosition used below.
 */
public class LibraryGridAdapter extends BaseRecyclerAdapter<LibraryGridAdapter.GridViewHolder> {
    private final String logTag = "ML9_LibraryGridAdapter";

    private Activity activity;
    /**
     * Placeholder shown on covers before artwork is loaded. The constructor replaces it for the
     * track, recently, album and artist types; the other types keep defaultCover and bind fixed
     * icons anyway.
     */
    private int coverRes = DrawableIds.defaultCover;
    private FolderDataHolder source;
    /**
     * Category key compared in every branch below. A value other than the seven handled strings
     * gives a base count of zero and binds no item content.
     */
    private String type;

    /**
     * Row of the highlighted song, -1 until setSelected gets a non-negative position.
     * onBindViewHolder applies highlight colors only once this is zero or more.
     */
    private int selectedPosition = -1;
    /**
     * Id compared with each track's id when binding. setSource resets it to -1 for a null song,
     * while setSelected and selectTrack reset it to 0.
     */
    private long selectedId = -1;
    /**
     * Read only when a header holder is built, to decide whether the header's action icon and text
     * are shown and wired.
     */
    private boolean showHeaderAction = false;

    /**
     * When true, an empty list still reports one row in getItemCount, and getItemViewType makes
     * that row a header (type 0).
     */
    private boolean showFooter = false;

    /**
     * Receives item, long, menu and header-action clicks. It is public and can also be set through
     * setListener; while null, clicks are ignored.
     */
    public GridListener listener;

    /**
     * Récupère la position d'une piste par son ID
     */
    public int indexOfTrack(List<Song2> list, Song2 track) {
        // Matches by id, not by reference, and returns the first match. A null track gives -1
        // before the list is read.
        if (track == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == track.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Branches on the type stored in the holder rather than on the position: type 2 hands the row
     * view to AdManager with false, type 1 fills text and image from the list picked by type, and
     * type 0 sets the header icon and title. Any other holder type is left as inflated.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Si c'est une vue de progression, il n'y a rien de plus à faire
        if (GridViewHolder.getViewType(holder) == 2) {
            // Affichage de la progression
            AdManager.attachAd(activity, holder.itemView, false);
        } else if (GridViewHolder.getViewType(holder) == 1) {
            // Reassigned in place, so every get(position) below reads a list index produced by
            // ProgressUtils.toBaseValue rather than the adapter row.
            position = ProgressUtils.toBaseValue(position);
            // Affichage des infos de base : Pistes
            if ("track".equals(type)) {
                List<Song2> tracks = source.getTracks();
                holder.titleText.setText(tracks.get(position).getTitle());
                holder.subtitleText.setText(tracks.get(position).getArtist());
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(CommonUtils.formatDuration(tracks.get(position).getDuration()));
                // MAJ de la position active
                if (selectedPosition >= 0) {
                    if (tracks.get(position).getId() == selectedId) {
                        holder.titleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                        holder.subtitleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                        holder.durationText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    } else {
                        holder.titleText.setTextColor(activity.getResources().getColor(ResColor.primaryText));
                        holder.subtitleText.setTextColor(activity.getResources().getColor(ResColor.secondaryText));
                        holder.durationText.setTextColor(activity.getResources().getColor(ResColor.secondaryText));
                    }
                }
                // MAJ de la jaquette
                holder.infoView.setVisibility(View.VISIBLE);
                // The track loader receives coverRes as the image to fall back on.
                BaseRecyclerAdapter.loadTrackImage(activity, holder.coverImage, tracks.get(position), coverRes);
            } else if ("artist".equals(type)) {
                List<Artist2> artists = source.getArtists();
                holder.titleText.setText(artists.get(position).getName());
                holder.subtitleText.setText(CountFormatter.formatSongCount(activity, artists.get(position).getMusicCount()));
                // Artists show neither a duration nor the info view; the subtitle carries the
                // formatted song count instead.
                holder.durationText.setVisibility(View.GONE);
                holder.infoView.setVisibility(View.GONE);
                // Chargement d'image
                holder.coverImage.setTag(position);
                holder.coverImage.setImageResource(coverRes);
                loadAppContextArtwork(activity, holder.coverImage, artists.get(position).getArtistId(), artists.get(position).getName(), coverRes);
            } else if ("album".equals(type)) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.durationText.setVisibility(View.VISIBLE);
                List<Album> albums = source.getAlbums();
                holder.titleText.setText(albums.get(position).getName());
                holder.subtitleText.setText(albums.get(position).getArtistName());
                // Caps the subtitle at four ems. For albums the durationText slot shows the song
                // count, not a duration.
                holder.subtitleText.setMaxEms(4);
                holder.durationText.setText(CountFormatter.formatSongCount(activity, albums.get(position).getMusicCount()));
                // Chargement d'image
                holder.coverImage.setImageResource(coverRes);
                // The cover is reset to the placeholder before the album image is requested by
                // album id.
                loadAlbumImage(activity, holder.coverImage, albums.get(position).getAlbumId(), coverRes);
            } else if ("genre".equals(type)) {
                // Genres use a fixed icon and load no image, so the info and duration views are
                // hidden.
                holder.infoView.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                List<Folder2> folders = source.getGenres();
                holder.titleText.setText(folders.get(position).getName());
                holder.subtitleText.setText(CountFormatter.formatSongCount(activity, folders.get(position).getMusicCount()));
                // Chargement d'image
                holder.coverImage.setImageResource(DrawableIds.genreIcon);
            } else if ("folder".equals(type)) {
                List<Folder> folders = source.getFolders();
                holder.titleText.setText(folders.get(position).getName());
                holder.subtitleText.setText(folders.get(position).getPath());
                // Folders show their path as the subtitle, capped at four ems, and their song
                // count in durationText.
                holder.subtitleText.setMaxEms(4);
                // Chargement d'image
                holder.coverImage.setImageResource(DrawableIds.folderIcon);
                holder.durationText.setText(CountFormatter.formatSongCount(activity, folders.get(position).getMusicCount()));
            } else if ("recently".equals(type)) {
                List<Song2> tracks = source.getRecentTracks();
                holder.titleText.setText(tracks.get(position).getTitle());
                holder.subtitleText.setText(tracks.get(position).getArtist());
                holder.subtitleText.setMaxEms(4);
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(CommonUtils.formatDuration(tracks.get(position).getDuration()));
                if (selectedPosition >= 0) {
                    if (tracks.get(position).getId() == selectedId) {
                        holder.titleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                        holder.subtitleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                        holder.durationText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    } else {
                        holder.titleText.setTextColor(activity.getResources().getColor(ResColor.primaryText));
                        holder.subtitleText.setTextColor(activity.getResources().getColor(ResColor.secondaryText));
                        holder.durationText.setTextColor(activity.getResources().getColor(ResColor.secondaryText));
                    }
                }
                holder.infoView.setVisibility(View.VISIBLE);
                BaseRecyclerAdapter.loadTrackImage(activity, holder.coverImage, tracks.get(position), coverRes);
            } else if ("playlist".equals(type)) {
                holder.infoView.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
                List<Playlist> playlists = source.getPlaylists();
                holder.titleText.setText(playlists.get(position).getName());
                holder.subtitleText.setText(CountFormatter.formatSongCount(activity, playlists.get(position).getSongCount()));
                // Compares against the list index, so only the first playlist gets
                // firstPlaylistIcon; all others share playlistIcon.
                if (position == 0) {
                    holder.coverImage.setImageResource(DrawableIds.firstPlaylistIcon);
                } else {
                    holder.coverImage.setImageResource(DrawableIds.playlistIcon);
                }
            }
        } else if (GridViewHolder.getViewType(holder) == 0) {
            // Only the artist, album, genre and folder types set header content; for the other
            // types the header layout is left as inflated.
            if ("artist".equals(type)) {
                holder.headerIcon.setImageResource(DrawableIds.artistsHeaderIcon);
                holder.headerTitle.setText(StringIds.artistsHeaderText);
            } else if ("album".equals(type)) {
                holder.headerIcon.setImageResource(DrawableIds.albumsHeaderIcon);
                holder.headerTitle.setText(StringIds.albumsHeaderText);
            } else if ("genre".equals(type)) {
                holder.headerIcon.setImageResource(DrawableIds.genresHeaderIcon);
                holder.headerTitle.setText(StringIds.genresHeaderText);
            } else if ("folder".equals(type)) {
                holder.headerIcon.setImageResource(DrawableIds.foldersHeaderIcon);
                holder.headerTitle.setText(StringIds.foldersHeaderText);
            }
        }
    }

    /**
     * Inflates by view type: for type 2 the resource returned by AdManager.getAdHeight, for type 1
     * the grid item, and for any other value the header layout. The holder keeps the same type so
     * that binding matches the layout.
     */
    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Retourne le type de vue : elements ou progression
        int layout;
        if (viewType == 2) {
            layout = AdManager.getAdHeight();
        } else if (viewType == 1) {
            layout = LayoutIds.gridItem;
        } else { // header
            layout = LayoutIds.headerItem;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself, while passing the
        // parent still lets the XML layout params apply.
        View view = inflater.inflate(layout, parent, false);
        return new GridViewHolder(view, viewType);
    }

    /**
     * Replaces the data holder and the highlighted id but leaves selectedPosition as it was, then
     * redraws every row. A null song sets the id to -1.
     */
    public void setSource(FolderDataHolder newSource, Song2 selected) {
        this.source = newSource;
        if (selected != null) {
            selectedId = selected.getId();
        } else {
            selectedId = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the list named by type, treating a null source or a null list as empty, and passes
     * the count through ProgressUtils.nextStep to get the row count. With showFooter on, an empty
     * list reports 1 instead. For example, no folders with showFooter gives one row, which
     * getItemViewType turns into a header.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (source != null) {
            if ("track".equals(type)) {
                itemCount = source.getTracks() != null ? source.getTracks().size() : 0;
            } else if ("artist".equals(type)) {
                itemCount = source.getArtists() != null ? source.getArtists().size() : 0;
            } else if ("album".equals(type)) {
                itemCount = source.getAlbums() != null ? source.getAlbums().size() : 0;
            } else if ("genre".equals(type)) {
                itemCount = source.getGenres() != null ? source.getGenres().size() : 0;
            } else if ("folder".equals(type)) {
                itemCount = source.getFolders() != null ? source.getFolders().size() : 0;
            } else if ("recently".equals(type)) {
                itemCount = source.getRecentTracks() != null ? source.getRecentTracks().size() : 0;
            } else if ("playlist".equals(type)) {
                itemCount = source.getPlaylists() != null ? source.getPlaylists().size() : 0;
            }
        }
        if (showFooter) {
            return itemCount > 0 ? ProgressUtils.nextStep(itemCount) : 1;
        } else {
            return ProgressUtils.nextStep(itemCount);
        }
    }

    /**
     * A negative position clears the id to 0 and redraws everything. Otherwise the old row is
     * notified before selectedPosition is overwritten, because its index would be lost afterwards.
     * Both rows rebind later against the new id, so the old one loses its highlight. A null dto
     * leaves selectedId unchanged.
     */
    public void setSelected(int position, Song2 dto) {
        if (position >= 0) {
            // MAJ de l'affichage : ancien selectionné
            notifyItemChangedAt(selectedPosition);
            selectedPosition = position;
            if (dto != null) selectedId = dto.getId();
            // MAJ de l'affichage : nouvelle position
            notifyItemChangedAt(position);
        } else {
            selectedId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Repeats getItemCount's per-type count. With showFooter on and an empty list the row is type
     * 0; otherwise rows are type 2 where ProgressUtils.isThreshold holds and type 1 elsewhere. One
     * exception applies to short lists, handled just below.
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = 0;
        if (source != null) {
            if ("track".equals(type)) {
                itemCount = source.getTracks() != null ? source.getTracks().size() : 0;
            } else if ("artist".equals(type)) {
                itemCount = source.getArtists() != null ? source.getArtists().size() : 0;
            } else if ("album".equals(type)) {
                itemCount = source.getAlbums() != null ? source.getAlbums().size() : 0;
            } else if ("genre".equals(type)) {
                itemCount = source.getGenres() != null ? source.getGenres().size() : 0;
            } else if ("folder".equals(type)) {
                itemCount = source.getFolders() != null ? source.getFolders().size() : 0;
            } else if ("recently".equals(type)) {
                itemCount = source.getRecentTracks() != null ? source.getRecentTracks().size() : 0;
            } else if ("playlist".equals(type)) {
                itemCount = source.getPlaylists() != null ? source.getPlaylists().size() : 0;
            }
        }
        if (showFooter) {
            // Retourne le type de vue pour la progression ou les autres elements
            if (itemCount > 0) {
                // For ten items or fewer, the last row returns
                // BaseRecyclerAdapter.getColumnCount() as its view type. getItemCount() is called
                // again for this check, so it compares against the expanded row count, not
                // itemCount.
                if (itemCount <= 10) {
                    // La position dernière a un type de vue spécifique
                    if (position == getItemCount() - 1) return BaseRecyclerAdapter.getColumnCount();
                }
                if (ProgressUtils.isThreshold(position))
                    return 2;
                else return 1;
            } else return 0;
        } else {
            // Without showFooter there is no empty-list case, so an empty list still runs the
            // last-row and threshold checks.
            if (itemCount <= 10) {
                // La position dernière a un type de vue spécifique
                if (position == getItemCount() - 1)
                    return BaseRecyclerAdapter.getColumnCount();
            }
            if (ProgressUtils.isThreshold(position))
                return 2;
            else return 1;
        }
    }

    /**
     * Acts only for the track type and reads the given holder, not source. For example, with 5
     * tracks, 2 selects the third track through setSelected, while 5 clears the id to 0 and
     * repaints only the old row. A negative position clears the id and redraws all rows.
     */
    public void selectTrack(int position, FolderDataHolder local) {
        if ("track".equals(type)) {
            if (position >= local.getTracks().size()) {
                selectedId = 0;
                notifyItemChangedAt(selectedPosition);
            } else if (position >= 0 && position < local.getTracks().size()) {
                Song2 dto = local.getTracks().get(position);
                setSelected(position, dto);
            } else {
                selectedId = 0;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Installs a fresh two-column GridLayoutManager on every attach, replacing any manager set on
     * the RecyclerView. The span lookup makes type-1 rows one column wide, so two sit side by
     * side, and gives every other type the full width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    /**
     * Sets the two flags right after the three-argument constructor, so they are in place before
     * any holder is built or any count is taken.
     */
    public LibraryGridAdapter(Activity activity, FolderDataHolder source, String type, boolean showFooter, boolean showHeaderAction) {
        this(activity, source, type);
        this.showFooter = showFooter;
        this.showHeaderAction = showHeaderAction;
    }

    /**
     * Chooses the placeholder by type: DisplayUtils.getDefaultArtRes for track, recently and
     * album, artistPlaceholder for artist, and the field's defaultCover for the rest.
     */
    public LibraryGridAdapter(Activity activity, FolderDataHolder source, String type) {
        super();
        this.activity = activity;
        this.source = source;
        this.type = type;

        if ("track".equals(this.type) || "recently".equals(this.type)) {
            this.coverRes = DisplayUtils.getDefaultArtRes(activity);
        } else if ("album".equals(this.type)) {
            this.coverRes = DisplayUtils.getDefaultArtRes(activity);
        } else if ("artist".equals(this.type)) {
            this.coverRes = DrawableIds.artistPlaceholder;
        }
    }

    /**
     * Static accessor that GridViewHolder calls when it builds a header.
     */
    static boolean isShowHeaderAction(LibraryGridAdapter adapter) {
        return adapter.showHeaderAction;
    }

    public void setListener(GridListener gridListener) {
        this.listener = gridListener;
    }

    /**
     * Each position passed to these callbacks is the holder's adapter position after mapPosition.
     */
    public interface GridListener {
        void onItemClick(int position);

        void onMoreClick(View view, int position);

        void onItemLongClick(int position);

        void onHeaderActionClick();
    }

    /**
     * Looks up child views only for types 1 and 0; for any other type every view field stays null
     * and only itemView is used.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, subtitleText, durationText, infoView;
        ImageView coverImage, menuButton;
        ImageView headerIcon, headerActionIcon;
        TextView headerTitle, headerActionText;
        /**
         * Fixed at creation and read through getViewType, so binding follows the layout that was
         * actually inflated.
         */
        private final int viewType;

        public GridViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == 1) {
                subtitleText = itemView.findViewById(ResourceIdsA.gridItemSubtitle);
                titleText = itemView.findViewById(ResourceIdsA.gridItemTitle);
                coverImage = itemView.findViewById(ResourceIdsA.gridItemCover);
                menuButton = itemView.findViewById(ResourceIdsA.gridItemMenu);
                durationText = itemView.findViewById(ResourceIdsA.gridItemDuration);
                infoView = itemView.findViewById(ResourceIdsA.gridItemInfo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        GridViewHolder holder = GridViewHolder.this;
                        LibraryGridAdapter adapter = holder.getOuter();
                        GridListener listener = adapter.listener;
                        // The listener is read at click time, so one set after the holder was
                        // built still gets the click.
                        if (listener != null) {
                            listener.onItemClick(adapter.mapPosition(holder.getAdapterPosition()));
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        GridViewHolder holder = GridViewHolder.this;
                        LibraryGridAdapter adapter = holder.getOuter();
                        GridListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onItemLongClick(adapter.mapPosition(holder.getAdapterPosition()));
                        }

                        // Returning true consumes the long click.
                        return true;
                    }
                });
                // The menu button passes its own view along with the position, so the listener can
                // anchor to it.
                menuButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        GridViewHolder holder = GridViewHolder.this;
                        LibraryGridAdapter adapter = holder.getOuter();
                        GridListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onMoreClick(v, adapter.mapPosition(holder.getAdapterPosition()));
                        }
                    }
                });
            } else if (viewType == 0) {
                headerIcon = this.itemView.findViewById(ResourceIdsA.headerIcon);
                headerTitle = this.itemView.findViewById(ResourceIdsA.headerTitle);
                // Decided once for each header holder. The action icon is tinted with the
                // getLyricOffset color through SRC_IN and both action views are made visible, but
                // only the text gets a click handler.
                if (LibraryGridAdapter.isShowHeaderAction(LibraryGridAdapter.this)) {
                    headerActionIcon = itemView.findViewById(ResourceIdsA.headerActionIcon);
                    headerActionIcon.setColorFilter(new PorterDuffColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC_IN));
                    headerActionText = itemView.findViewById(ResourceIdsA.headerAction);
                    headerActionIcon.setVisibility(View.VISIBLE);
                    headerActionText.setVisibility(View.VISIBLE);
                    headerActionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GridListener listener = LibraryGridAdapter.this.listener;
                            if (listener != null) {
                                listener.onHeaderActionClick();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Static accessor for the private viewType, used by onBindViewHolder.
         */
        static int getViewType(GridViewHolder holder) {
            return holder.viewType;
        }

        /**
         * Lets the anonymous listeners reach the adapter's listener and mapPosition.
         */
        final LibraryGridAdapter getOuter() {
            return LibraryGridAdapter.this;
        }
    }
}
