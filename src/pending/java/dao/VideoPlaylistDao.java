/*
 * Stores and reads links between videos and playlists in the videoPlayList table, whose rows carry
 * lId, vId, pId and updateTime, and turns rows from a caller-supplied query into VideoFolderItem
 * objects. The constructor builds four statement holders over the shared __db: an insert, a delete
 * by lId, a delete by vId, and a delete by vId together with pId. Five public methods take a
 * trailing continuation argument and hand a Callable to g_2 along with __db, while clearPlaylist
 * does its work directly inside the call. Each write places its statement work between __db.e()
 * and __db.i(), and reaches __db.D() only when nothing before it threw. queryPlaylistVideos maps
 * rows through __toVideoItem, which tolerates absent columns.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import b1.g_2;
import b1.k_2;
import b1.l_2;
import b1.n0_2;
import b1.q0_2;
import b1.w0_2;

import d1.a_2;
import d1.b_2;

import f1.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import da.PlaylistItem;
import da.VideoFolderItem;
import rh.y_2;
import uh.d_2;

public final class VideoPlaylistDao implements PlaylistVideoDao {
   /**
    * Passed to every statement holder built in the constructor and used by every method below, so
    * all of them work against the same handle.
    */
   private final n0_2 __db;
   /**
    * Used by insertPlaylistVideos and addVideoToPlaylist.
    */
   private final l_2<PlaylistItem> __insertionAdapterOfPlaylistItem;
   private final k_2<PlaylistItem> __deletionAdapterOfPlaylistItem;
   /**
    * Shared by every removeVideoFromPlaylist call; each call takes a statement with b() and
    * returns it with h().
    */
   private final w0_2 __preparedStmtOfDeleteByVideoIdStatement;
   /**
    * Used only by clearPlaylist, through the same b()/h() pairing.
    */
   private final w0_2 __preparedStmtOfDeleteByVideoAndPlaylistStatement;

   public VideoPlaylistDao(final n0_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfPlaylistItem = new l_2<PlaylistItem>(__db) {
         @Override
         public String e() {
            // nullif(?, 0) binds NULL whenever the item's listId is 0, so an unsaved item never
            // writes the literal 0 into lId; any other listId is written unchanged. With OR ABORT,
            // a row that breaks a table constraint makes the statement fail instead of replacing
            // the existing row.
            return "INSERT OR ABORT INTO `videoPlayList` (`lId`,`vId`,`pId`,`updateTime`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void i(f1.k_2 statement, PlaylistItem entity) {
            // Indexes 1 to 4 follow the column order in the INSERT text (lId, vId, pId,
            // updateTime); reordering either side without the other stores values in the wrong
            // columns.
            statement.x(1, entity.getListId());
            statement.x(2, entity.getVideoId());
            statement.x(3, entity.getPlaylistId());
            statement.x(4, entity.getUpdateTime());
         }
      };
      this.__deletionAdapterOfPlaylistItem = new k_2<PlaylistItem>(__db) {
         @Override
         public String e() {
            // Matches on lId alone, so the other fields of the item passed in have no effect on
            // which row is deleted.
            return "DELETE FROM `videoPlayList` WHERE `lId` = ?";
         }

         @Override
         public void i(f1.k_2 statement, PlaylistItem entity) {
            statement.x(1, entity.getListId());
         }
      };
      this.__preparedStmtOfDeleteByVideoIdStatement = new w0_2(__db) {
         @Override
         public String e() {
            // With a single placeholder, "in (?)" matches exactly the one bound vId.
            return "delete from videoPlayList where vId in (?)";
         }
      };
      this.__preparedStmtOfDeleteByVideoAndPlaylistStatement = new w0_2(__db) {
         @Override
         public String e() {
            // The first placeholder takes the vId and the second the pId, and a row is deleted
            // only when both match.
            return "delete from videoPlayList where vId in (?) and pId in (?)";
         }
      };
   }

   // Runs the given entries through the insertion adapter, one at a time.
   @Override
   public Object insertPlaylistVideos(final Collection<PlaylistItem> videoItems, d_2<? super y_2> $completion) {
      return g_2.b(this.__db, true, new Callable<y_2>() {
         @Override
         public y_2 call() {
            // Every item of the collection is inserted inside this single e()/i() bracket instead
            // of one bracket per item.
            VideoPlaylistDao.this.__db.e();

            y_2 done;
            try {
               // An empty collection skips the loop but still reaches __db.D() and returns
               // normally. If any insert throws, the remaining items are not attempted, __db.D()
               // is skipped, and the finally block still calls __db.i().
               for (PlaylistItem item : videoItems) {
                  VideoPlaylistDao.this.__insertionAdapterOfPlaylistItem.j(item);
               }
               VideoPlaylistDao.this.__db.D();
               done = y_2.a;
            } finally {
               VideoPlaylistDao.this.__db.i();
            }

            return done;
         }
      }, $completion);
   }

   @Override
   public Object addVideoToPlaylist(final PlaylistItem videoItems, d_2<? super y_2> $completion) {
      return g_2.b(this.__db, true, new Callable<y_2>() {
         @Override
         public y_2 call() {
            VideoPlaylistDao.this.__db.e();

            y_2 done;
            try {
               // Same bracket as insertPlaylistVideos, but for exactly one item.
               VideoPlaylistDao.this.__insertionAdapterOfPlaylistItem.j(videoItems);
               VideoPlaylistDao.this.__db.D();
               done = y_2.a;
            } finally {
               VideoPlaylistDao.this.__db.i();
            }

            return done;
         }
      }, $completion);
   }

   @Override
   public Object removeVideoFromPlaylist(final long videoId, d_2<? super y_2> $completion) {
      return g_2.b(this.__db, true, new Callable<y_2>() {
         @Override
         public y_2 call() {
            // The statement is taken and bound before __db.e(), and the finally block hands it
            // back through h() whether or not execution threw.
            f1.k_2 _stmt = VideoPlaylistDao.this.__preparedStmtOfDeleteByVideoIdStatement.b();
            // Only vId is bound and the DELETE has no pId condition, so the video is removed from
            // every playlist that holds it: videoId 9 deletes all rows with vId 9, whatever their
            // pId.
            _stmt.x(1, videoId);
            VideoPlaylistDao.this.__db.e();

            y_2 done;
            try {
               _stmt.o();
               VideoPlaylistDao.this.__db.D();
               done = y_2.a;
            } finally {
               VideoPlaylistDao.this.__db.i();
               VideoPlaylistDao.this.__preparedStmtOfDeleteByVideoIdStatement.h(_stmt);
            }

            return done;
         }
      }, $completion);
   }

   @Override
   public LiveData<List<VideoFolderItem>> queryPlaylistVideos(final j_2 query) {
      // The three table names and the flag go to __db.m().d along with the Callable; the query
      // itself is supplied by the caller and is read only inside call().
      return this.__db.m().d(new String[]{"video", "videoPlayList", "playlist"}, false, new Callable<List<VideoFolderItem>>() {
         @Override
         public List<VideoFolderItem> call() {
            // The cursor is closed in the finally block, so it is released even if mapping a row
            // throws.
            Cursor _cursor = b_2.c(VideoPlaylistDao.this.__db, query, false, (CancellationSignal)null);

            ArrayList _result;
            try {
               // Sized from the row count; a query with no rows yields an empty list, not null.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // __toVideoItem looks up all of its column indexes again for each row, since it
                  // receives only the cursor.
                  _result.add(VideoPlaylistDao.this.__toVideoItem(_cursor));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
      });
   }

   @Override
   public Object getPlaylistVideos(long playlistId, d_2<? super List<PlaylistItem>> $completion) {
      // The statement is built and bound once, outside the Callable. The second argument to h
      // equals the placeholder count in both queries here: 1 here and 2 in getPlaylistsContaining.
      final q0_2 _statement = q0_2.h("SELECT * FROM videoPlayList WHERE pId IN (?)", 1);
      _statement.x(1, playlistId);
      return g_2.a(this.__db, false, b_2.a(), new Callable<List<PlaylistItem>>() {
         @Override
         public List<PlaylistItem> call() {
            Cursor _cursor = b_2.c(VideoPlaylistDao.this.__db, _statement, false, (CancellationSignal)null);

            ArrayList _items;
            try {
               // Column positions are looked up by name once, before the loop, and reused for
               // every row.
               int _cursorIndexOfListId = a_2.e(_cursor, "lId");
               int _cursorIndexOfVideoId = a_2.e(_cursor, "vId");
               int _cursorIndexOfPlaylistId = a_2.e(_cursor, "pId");
               int _cursorIndexOfUpdateTime = a_2.e(_cursor, "updateTime");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  // Constructor arguments are passed in the order lId, vId, pId, updateTime,
                  // matching the column list used by the insertion adapter.
                  PlaylistItem _item = new PlaylistItem(_cursor.getLong(_cursorIndexOfListId), _cursor.getLong(_cursorIndexOfVideoId), _cursor.getLong(_cursorIndexOfPlaylistId), _cursor.getLong(_cursorIndexOfUpdateTime));
                  _result.add(_item);
               }

               _items = _result;
            } finally {
               _cursor.close();
               // r() runs only after the cursor is closed, on both normal and exceptional exit, so
               // the statement is not touched again once call() returns.
               _statement.r();
            }

            return _items;
         }
      }, $completion);
   }

   @Override
   public Object getPlaylistsContaining(long playlistId, long videoId, d_2<? super List<PlaylistItem>> $completion) {
      // Both conditions must hold, so the result holds only the rows that link this one playlist
      // to this one video: playlistId 5 and videoId 9 return the rows with pId 5 and vId 9, or an
      // empty list if there are none.
      final q0_2 _statement = q0_2.h("SELECT * FROM videoPlayList WHERE pId IN (?) And vId IN (?)", 2);
      _statement.x(1, playlistId);
      _statement.x(2, videoId);
      return g_2.a(this.__db, false, b_2.a(), new Callable<List<PlaylistItem>>() {
         @Override
         public List<PlaylistItem> call() {
            Cursor _cursor = b_2.c(VideoPlaylistDao.this.__db, _statement, false, (CancellationSignal)null);

            ArrayList _items;
            try {
               int _cursorIndexOfListId = a_2.e(_cursor, "lId");
               int _cursorIndexOfVideoId = a_2.e(_cursor, "vId");
               int _cursorIndexOfPlaylistId = a_2.e(_cursor, "pId");
               int _cursorIndexOfUpdateTime = a_2.e(_cursor, "updateTime");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  PlaylistItem _item = new PlaylistItem(_cursor.getLong(_cursorIndexOfListId), _cursor.getLong(_cursorIndexOfVideoId), _cursor.getLong(_cursorIndexOfPlaylistId), _cursor.getLong(_cursorIndexOfUpdateTime));
                  _result.add(_item);
               }

               _items = _result;
            } finally {
               _cursor.close();
               _statement.r();
            }

            return _items;
         }
      }, $completion);
   }

   @Override
   public void clearPlaylist(long videoId, long playlistId) {
      // Unlike the other writes, this method takes no continuation and calls __db.d() before it
      // obtains the statement.
      this.__db.d();
      f1.k_2 _stmt = this.__preparedStmtOfDeleteByVideoAndPlaylistStatement.b();
      // videoId fills the vId placeholder and playlistId the pId placeholder, so only that one
      // video's link to that one playlist is removed, and other videos in the playlist stay.
      _stmt.x(1, videoId);
      _stmt.x(2, playlistId);
      this.__db.e();

      try {
         _stmt.o();
         this.__db.D();
      } finally {
         this.__db.i();
         this.__preparedStmtOfDeleteByVideoAndPlaylistStatement.h(_stmt);
      }

   }

   /**
    * getColumnIndex returns -1 for a column absent from the cursor, so every field below is
    * guarded. The caller's query may select any subset of these columns, and names must match
    * exactly for a value to be read.
    */
   private VideoFolderItem __toVideoItem(final Cursor cursor) {
      int _cursorIndexOfId = cursor.getColumnIndex("video_id");
      int _cursorIndexOfUri = cursor.getColumnIndex("uri");
      int _cursorIndexOfPath = cursor.getColumnIndex("path");
      int _cursorIndexOfDisplayName = cursor.getColumnIndex("display_name");
      int _cursorIndexOfTitle = cursor.getColumnIndex("title");
      int _cursorIndexOfExtension = cursor.getColumnIndex("extension");
      int _cursorIndexOfSize = cursor.getColumnIndex("size");
      int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
      int _cursorIndexOfWidth = cursor.getColumnIndex("width");
      int _cursorIndexOfHeight = cursor.getColumnIndex("height");
      int _cursorIndexOfMimeType = cursor.getColumnIndex("mime_type");
      int _cursorIndexOfDateTaken = cursor.getColumnIndex("date_taken");
      int _cursorIndexOfDateModified = cursor.getColumnIndex("date_modified");
      int _cursorIndexOfFolderName = cursor.getColumnIndex("folder_name");
      int _cursorIndexOfFolderPath = cursor.getColumnIndex("folder_path");
      int _cursorIndexOfMThumbnail = cursor.getColumnIndex("thumbnail");
      int _cursorIndexOfRecentAdded = cursor.getColumnIndex("recent_added");
      int _cursorIndexOfLastWatchTime = cursor.getColumnIndex("last_watch_time");
      int _cursorIndexOfVideoCount = cursor.getColumnIndex("video_count");
      int _cursorIndexOfVideoRecentAddedCount = cursor.getColumnIndex("video_recent_added_count");
      int _cursorIndexOfLastPlaybackTime = cursor.getColumnIndex("last_playback_time");
      int _cursorIndexOfLastCopyFolderUri = cursor.getColumnIndex("last_copy_folder_uri");
      int _cursorIndexOfLastCopyFolderPath = cursor.getColumnIndex("last_copy_folder_path");
      int _cursorIndexOfLastDisplayName = cursor.getColumnIndex("last_display_name");
      int _cursorIndexOfIsPrivate = cursor.getColumnIndex("is_private_video");
      // An absent numeric column yields 0 (or 0L) instead of throwing.
      long _tmpId = _cursorIndexOfId == -1 ? 0L : cursor.getLong(_cursorIndexOfId);
      String _tmpUri;
      // A string field becomes null both when its column is absent and when the stored value is
      // NULL.
      if (_cursorIndexOfUri != -1 && !cursor.isNull(_cursorIndexOfUri)) {
         _tmpUri = cursor.getString(_cursorIndexOfUri);
      } else {
         _tmpUri = null;
      }

      String _tmpPath;
      if (_cursorIndexOfPath != -1 && !cursor.isNull(_cursorIndexOfPath)) {
         _tmpPath = cursor.getString(_cursorIndexOfPath);
      } else {
         _tmpPath = null;
      }

      String _tmpDisplayName;
      if (_cursorIndexOfDisplayName != -1 && !cursor.isNull(_cursorIndexOfDisplayName)) {
         _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
      } else {
         _tmpDisplayName = null;
      }

      String _tmpTitle;
      if (_cursorIndexOfTitle != -1 && !cursor.isNull(_cursorIndexOfTitle)) {
         _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      } else {
         _tmpTitle = null;
      }

      String _tmpExtension;
      if (_cursorIndexOfExtension != -1 && !cursor.isNull(_cursorIndexOfExtension)) {
         _tmpExtension = cursor.getString(_cursorIndexOfExtension);
      } else {
         _tmpExtension = null;
      }

      long _tmpSize = _cursorIndexOfSize == -1 ? 0L : cursor.getLong(_cursorIndexOfSize);
      long _tmpDuration = _cursorIndexOfDuration == -1 ? 0L : cursor.getLong(_cursorIndexOfDuration);
      int _tmpWidth = _cursorIndexOfWidth == -1 ? 0 : cursor.getInt(_cursorIndexOfWidth);
      int _tmpHeight = _cursorIndexOfHeight == -1 ? 0 : cursor.getInt(_cursorIndexOfHeight);
      String _tmpMimeType;
      if (_cursorIndexOfMimeType != -1 && !cursor.isNull(_cursorIndexOfMimeType)) {
         _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
      } else {
         _tmpMimeType = null;
      }

      long _tmpDateTaken = _cursorIndexOfDateTaken == -1 ? 0L : cursor.getLong(_cursorIndexOfDateTaken);
      long _tmpDateModified = _cursorIndexOfDateModified == -1 ? 0L : cursor.getLong(_cursorIndexOfDateModified);
      String _tmpFolderName;
      if (_cursorIndexOfFolderName != -1 && !cursor.isNull(_cursorIndexOfFolderName)) {
         _tmpFolderName = cursor.getString(_cursorIndexOfFolderName);
      } else {
         _tmpFolderName = null;
      }

      String _tmpFolderPath;
      if (_cursorIndexOfFolderPath != -1 && !cursor.isNull(_cursorIndexOfFolderPath)) {
         _tmpFolderPath = cursor.getString(_cursorIndexOfFolderPath);
      } else {
         _tmpFolderPath = null;
      }

      // recent_added becomes false when absent or 0 and true for any other integer, so 1 and 2
      // both give true.
      boolean _tmpRecentAdded;
      if (_cursorIndexOfRecentAdded == -1) {
         _tmpRecentAdded = false;
      } else if (cursor.getInt(_cursorIndexOfRecentAdded) != 0) {
         _tmpRecentAdded = true;
      } else {
         _tmpRecentAdded = false;
      }

      // These sixteen values fill the constructor; the remaining fields are set afterwards only
      // when their column exists, so an absent column leaves that field as the constructor left
      // it.
      VideoFolderItem _result = new VideoFolderItem(_tmpId, _tmpUri, _tmpPath, _tmpDisplayName, _tmpTitle, _tmpExtension, _tmpSize, _tmpDuration, _tmpWidth, _tmpHeight, _tmpMimeType, _tmpDateTaken, _tmpDateModified, _tmpFolderName, _tmpFolderPath, _tmpRecentAdded);
      if (_cursorIndexOfMThumbnail != -1) {
         String _tmpThumbnail;
         // A present but NULL thumbnail still calls setThumbnail, with null.
         if (cursor.isNull(_cursorIndexOfMThumbnail)) {
            _tmpThumbnail = null;
         } else {
            _tmpThumbnail = cursor.getString(_cursorIndexOfMThumbnail);
         }

         _result.setThumbnail(_tmpThumbnail);
      }

      // Numeric setters below are called only when the column exists; an absent column causes no
      // setter call at all, rather than a call with 0.
      if (_cursorIndexOfLastWatchTime != -1) {
         _result.setLastWatchTime(cursor.getLong(_cursorIndexOfLastWatchTime));
      }

      if (_cursorIndexOfVideoCount != -1) {
         _result.setVideoCount(cursor.getInt(_cursorIndexOfVideoCount));
      }

      if (_cursorIndexOfVideoRecentAddedCount != -1) {
         _result.setVideoRecentAddedCount(cursor.getInt(_cursorIndexOfVideoRecentAddedCount));
      }

      if (_cursorIndexOfLastPlaybackTime != -1) {
         _result.setLastPlaybackTime(cursor.getLong(_cursorIndexOfLastPlaybackTime));
      }

      if (_cursorIndexOfLastCopyFolderUri != -1) {
         String _tmpLastCopyFolderUri;
         if (cursor.isNull(_cursorIndexOfLastCopyFolderUri)) {
            _tmpLastCopyFolderUri = null;
         } else {
            _tmpLastCopyFolderUri = cursor.getString(_cursorIndexOfLastCopyFolderUri);
         }

         _result.setLastCopyFolderUri(_tmpLastCopyFolderUri);
      }

      if (_cursorIndexOfLastCopyFolderPath != -1) {
         String _tmpLastCopyFolderPath;
         if (cursor.isNull(_cursorIndexOfLastCopyFolderPath)) {
            _tmpLastCopyFolderPath = null;
         } else {
            _tmpLastCopyFolderPath = cursor.getString(_cursorIndexOfLastCopyFolderPath);
         }

         _result.setLastCopyFolderPath(_tmpLastCopyFolderPath);
      }

      if (_cursorIndexOfLastDisplayName != -1) {
         String _tmpLastDisplayName;
         if (cursor.isNull(_cursorIndexOfLastDisplayName)) {
            _tmpLastDisplayName = null;
         } else {
            _tmpLastDisplayName = cursor.getString(_cursorIndexOfLastDisplayName);
         }

         _result.setLastDisplayName(_tmpLastDisplayName);
      }

      // is_private_video has three outcomes: NULL gives null, 0 gives false, and any other integer
      // gives true, so a stored 2 maps to true. When the column is absent, setPrivateVideo is not
      // called.
      if (_cursorIndexOfIsPrivate != -1) {
         Boolean _tmpIsPrivate;
         Integer _tmp;
         if (cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp = null;
         } else {
            _tmp = cursor.getInt(_cursorIndexOfIsPrivate);
         }

         _tmpIsPrivate = _tmp == null ? null : _tmp != 0;
         _result.setPrivateVideo(_tmpIsPrivate);
      }

      return _result;
   }

   /**
    * Returns an empty list, so no type converters are declared for this class.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
