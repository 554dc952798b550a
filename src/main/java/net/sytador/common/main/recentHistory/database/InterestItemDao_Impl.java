/*
 * Stores InterestItemListEntity objects in the InterestItemList table and reads them back,
 * implementing InterestItemDao on top of a RoomDatabase. Writes go through statement holders built
 * once in the constructor: an insert adapter, an update adapter keyed by seq, and four shared
 * delete statements. Each write acquires its statement, binds it, runs it inside a transaction and
 * releases it. Reads build a pooled query, look up cursor columns by name and rebuild each entity
 * field by field, with garraVia passing through InterestItemConverters in both directions. Most
 * methods block the caller, while deleteAll, deleteInterestItem and getInterest return RxJava
 * types whose work runs only on subscription.
 */
package net.sytador.common.main.recentHistory.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.GarraVia;
import net.sytador.common.data.models.interest.InterestItemListEntity;

/**
 * One instance is bound to the database passed to its constructor. Every statement holder below
 * belongs to that database and is reused across calls, so the DAO must not outlive it. All fields
 * are final except the lazily filled converter cache.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InterestItemDao_Impl implements InterestItemDao {
  // Every query, statement and transaction here runs against this database. Every write method
  // brackets its work with beginTransaction and endTransaction on it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. The compiled statement is cached, and if it is
  // already in use when a second insert acquires it, a fresh statement is compiled for that call
  // instead of sharing one.
  private final EntityInsertionAdapter<InterestItemListEntity> __insertionAdapterOfInterestItemListEntity;

  // Rewrites every column of the row whose seq matches the entity's seq, not only the fields that
  // changed.
  private final EntityDeletionOrUpdateAdapter<InterestItemListEntity> __updateAdapterOfInterestItemListEntity;

  // Removes every row of the table. Used only by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Removes rows whose code and type both equal the given values. Used only by delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Like the delete statement, but an empty type also matches NULL types. Used only by
  // deleteInterestItem.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInterestItem;

  // Removes rows by type alone, whatever their code. Used only by deleteByType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  // Only builds the statement holders. The SQL each one returns from createQuery is compiled when
  // a statement is first acquired, so constructing the DAO reads and writes nothing.
  public InterestItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one entity into the 40-column insert. Its insert call acquires the shared statement,
    // binds, executes and releases it.
    this.__insertionAdapterOfInterestItemListEntity = new EntityInsertionAdapter<InterestItemListEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the VALUES list both hold forty entries, in the same order as the
        // bind calls below. nullif(?, 0) stores a seq of 0 as NULL, so for an INTEGER PRIMARY KEY
        // column SQLite picks the next rowid. For example, an entity with seq 0 gets a new number,
        // while one with seq 17 is written as 17. With OR REPLACE, that second case replaces any
        // existing row whose seq is 17 instead of failing.
        return "INSERT OR REPLACE INTO `InterestItemList` (`seq`,`code`,`title`,`type`,`finalPrice`,`finalPriceTextColor`,`adultYn`,`connectUrl`,`url`,`prStickerImgLink`,`prPromotionType`,`prStickerTxtTitle`,`prStickerTxtTitleColor`,`garraVia`,`prLabelPriceText`,`prLabelTextColor`,`goodsSvcType`,`skuMappingCnt`,`discountInfoText`,`mileagePrice`,`prSuperPoint`,`prPointIconImage`,`prPointTextColor`,`soldOutYn`,`isValid`,`viewedDt`,`groupCtg`,`lCtg`,`mCtg`,`sCtg`,`brandCountry`,`reviewCount`,`reviewPoint`,`tid`,`priceDetailPopupYn`,`guaranteeText`,`guaranteeTextColor`,`guaranteeImageUrl`,`guaranteeImageUrlDark`,`guaranteeDay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestItemListEntity value) {
        // seq is bound with no null check, so getSeq always yields a number. Slot 1 pairs with the
        // nullif in the VALUES list, which turns a 0 here into NULL.
        stmt.bindLong(1, value.getSeq());
        // Every nullable String column follows this pattern. null becomes SQL NULL, and any other
        // value, including an empty string, is stored as text. Index n must match the n-th column
        // named in createQuery, because SQLite binds by position.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinalPrice());
        }
        if (value.getFinalPriceTextColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinalPriceTextColor());
        }
        if (value.getAdultYn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdultYn());
        }
        if (value.getConnectUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConnectUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getPrStickerImgLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrStickerImgLink());
        }
        if (value.getPrPromotionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPrPromotionType());
        }
        if (value.getPrStickerTxtTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrStickerTxtTitle());
        }
        if (value.getPrStickerTxtTitleColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrStickerTxtTitleColor());
        }
        final String _tmp;
        // garraVia is the one column that is not copied as-is. The list is passed through the
        // converter and stored as the text it returns. A null from the converter becomes SQL NULL.
        _tmp = __interestItemConverters().listToJson(value.getGarraVia());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getPrLabelPriceText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrLabelPriceText());
        }
        if (value.getPrLabelTextColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrLabelTextColor());
        }
        if (value.getGoodsSvcType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoodsSvcType());
        }
        if (value.getSkuMappingCnt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSkuMappingCnt());
        }
        if (value.getDiscountInfoText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDiscountInfoText());
        }
        if (value.getMileagePrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMileagePrice());
        }
        if (value.getPrSuperPoint() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPrSuperPoint());
        }
        if (value.getPrPointIconImage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrPointIconImage());
        }
        if (value.getPrPointTextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrPointTextColor());
        }
        if (value.getSoldOutYn() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSoldOutYn());
        }
        // isValid is stored as text like the others. getNeededUpdateInterestList later selects
        // rows whose value here is exactly 'N', so null or any other value keeps a row out of that
        // list.
        if (value.isValid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.isValid());
        }
        if (value.getViewedDt() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getViewedDt());
        }
        if (value.getGroupCtg() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroupCtg());
        }
        if (value.getLCtg() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLCtg());
        }
        if (value.getMCtg() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMCtg());
        }
        if (value.getSCtg() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSCtg());
        }
        if (value.getBrandCountry() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBrandCountry());
        }
        // Review count and point are stored as text, not numbers. Any ordering or arithmetic on
        // them in SQL would compare strings.
        if (value.getReviewCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getReviewCount());
        }
        if (value.getReviewPoint() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReviewPoint());
        }
        if (value.getTid() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTid());
        }
        if (value.getPriceDetailPopupYn() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPriceDetailPopupYn());
        }
        if (value.getGuaranteeText() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGuaranteeText());
        }
        if (value.getGuaranteeTextColor() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getGuaranteeTextColor());
        }
        if (value.getGuaranteeImageUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGuaranteeImageUrl());
        }
        if (value.getGuaranteeImageUrlDark() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getGuaranteeImageUrlDark());
        }
        // Slot 40 is the last placeholder. Adding a column means changing the column list, the
        // VALUES list, this bind sequence, the update adapter's SQL and binds, and every reader's
        // index lookups and constructor call.
        if (value.getGuaranteeDay() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGuaranteeDay());
        }
      }
    };
    // Binds one entity into the UPDATE. Its handle call acquires the statement, binds it, runs it
    // and reports how many rows changed.
    this.__updateAdapterOfInterestItemListEntity = new EntityDeletionOrUpdateAdapter<InterestItemListEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list has 40 placeholders followed by one more for the WHERE seq. OR ABORT means
        // a constraint failure undoes just this statement and throws, which in turn makes update()
        // skip setTransactionSuccessful and roll back.
        return "UPDATE OR ABORT `InterestItemList` SET `seq` = ?,`code` = ?,`title` = ?,`type` = ?,`finalPrice` = ?,`finalPriceTextColor` = ?,`adultYn` = ?,`connectUrl` = ?,`url` = ?,`prStickerImgLink` = ?,`prPromotionType` = ?,`prStickerTxtTitle` = ?,`prStickerTxtTitleColor` = ?,`garraVia` = ?,`prLabelPriceText` = ?,`prLabelTextColor` = ?,`goodsSvcType` = ?,`skuMappingCnt` = ?,`discountInfoText` = ?,`mileagePrice` = ?,`prSuperPoint` = ?,`prPointIconImage` = ?,`prPointTextColor` = ?,`soldOutYn` = ?,`isValid` = ?,`viewedDt` = ?,`groupCtg` = ?,`lCtg` = ?,`mCtg` = ?,`sCtg` = ?,`brandCountry` = ?,`reviewCount` = ?,`reviewPoint` = ?,`tid` = ?,`priceDetailPopupYn` = ?,`guaranteeText` = ?,`guaranteeTextColor` = ?,`guaranteeImageUrl` = ?,`guaranteeImageUrlDark` = ?,`guaranteeDay` = ? WHERE `seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestItemListEntity value) {
        // Slots 1 to 40 are bound in the same order and with the same null rules as the insert
        // adapter. The two bind methods have to change together, or an update would shift values
        // into neighbouring columns.
        stmt.bindLong(1, value.getSeq());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFinalPrice());
        }
        if (value.getFinalPriceTextColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinalPriceTextColor());
        }
        if (value.getAdultYn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdultYn());
        }
        if (value.getConnectUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConnectUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getPrStickerImgLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrStickerImgLink());
        }
        if (value.getPrPromotionType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPrPromotionType());
        }
        if (value.getPrStickerTxtTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrStickerTxtTitle());
        }
        if (value.getPrStickerTxtTitleColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrStickerTxtTitleColor());
        }
        final String _tmp;
        // The update uses the same converter call as the insert, so both store garraVia in one
        // text form. For an entity to read back as it was written, jsonToList must accept whatever
        // listToJson produces.
        _tmp = __interestItemConverters().listToJson(value.getGarraVia());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getPrLabelPriceText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrLabelPriceText());
        }
        if (value.getPrLabelTextColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrLabelTextColor());
        }
        if (value.getGoodsSvcType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoodsSvcType());
        }
        if (value.getSkuMappingCnt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSkuMappingCnt());
        }
        if (value.getDiscountInfoText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDiscountInfoText());
        }
        if (value.getMileagePrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMileagePrice());
        }
        if (value.getPrSuperPoint() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPrSuperPoint());
        }
        if (value.getPrPointIconImage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrPointIconImage());
        }
        if (value.getPrPointTextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPrPointTextColor());
        }
        if (value.getSoldOutYn() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSoldOutYn());
        }
        // An update that sets isValid to anything other than 'N' takes the row out of
        // getNeededUpdateInterestList's results. Setting it to 'N' puts the row back in.
        if (value.isValid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.isValid());
        }
        if (value.getViewedDt() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getViewedDt());
        }
        if (value.getGroupCtg() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGroupCtg());
        }
        if (value.getLCtg() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLCtg());
        }
        if (value.getMCtg() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMCtg());
        }
        if (value.getSCtg() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSCtg());
        }
        if (value.getBrandCountry() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBrandCountry());
        }
        if (value.getReviewCount() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getReviewCount());
        }
        if (value.getReviewPoint() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getReviewPoint());
        }
        if (value.getTid() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTid());
        }
        if (value.getPriceDetailPopupYn() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPriceDetailPopupYn());
        }
        if (value.getGuaranteeText() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getGuaranteeText());
        }
        if (value.getGuaranteeTextColor() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getGuaranteeTextColor());
        }
        if (value.getGuaranteeImageUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGuaranteeImageUrl());
        }
        if (value.getGuaranteeImageUrlDark() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getGuaranteeImageUrlDark());
        }
        if (value.getGuaranteeDay() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGuaranteeDay());
        }
        // Slot 41 feeds WHERE seq = ?, and it carries the same seq as slot 1. For example, an
        // entity with seq 12 runs SET seq = 12 … WHERE seq = 12, so update never moves a row to a
        // new seq. If no row has seq 12, nothing changes and no error is raised.
        stmt.bindLong(41, value.getSeq());
      }
    };
    // The statement has no WHERE clause, so every row goes. On an empty table it changes nothing
    // and does not fail.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InterestItemList";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL an = comparison is never true against NULL. A row whose code or type is NULL is
        // never removed here, and passing null for either argument removes nothing.
        final String _query = "DELETE FROM InterestItemList WHERE (code = ? AND type = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInterestItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement takes three placeholders, and the second and third both carry itemType.
        // With code "A" and itemType "x", rows with code A and type x go. With itemType "", rows
        // with code A and a type of '' or NULL go. With itemType null, both type tests yield NULL,
        // so no row is removed.
        final String _query = "DELETE FROM InterestItemList WHERE (code = ? AND (type = ? OR (? = '' AND type IS NULL)))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null type matches no row, since type = NULL is never true.
        final String _query = "DELETE FROM InterestItemList WHERE type = ?";
        return _query;
      }
    };
  }

  // The converter is fetched lazily from the database on first use and then kept. synchronized
  // keeps two threads from fetching it at once. All reads and writes of garraVia in this class
  // go through this single instance.
  private synchronized InterestItemConverters __interestItemConverters() {
    // The instance is cached only when the field is null, so the first call fixes which converter
    // serves this DAO for its whole life.
    if (__interestItemConverters == null) {
      __interestItemConverters = __db.getTypeConverter(InterestItemConverters.class);
    }
    return __interestItemConverters;
  }
  // Starts null. It is read and written only inside __interestItemConverters(), whose lock guards
  // it.
  private InterestItemConverters __interestItemConverters;

  // Lists the one converter class this DAO needs, so the database can check for it and supply it.
  // __interestItemConverters() then asks the database for an instance of exactly this class.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(InterestItemConverters.class);
  }

  // Inserts one entity in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back. The new row id is not returned, so a caller
  // that inserted with seq 0 must query again to learn the assigned seq.
  @Override
  public void insert(final InterestItemListEntity interestItem) {
    // Fails fast when the call comes from a context that holds a suspending transaction on another
    // thread, rather than blocking on the database lock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds all forty slots, executes the insert and
      // releases the statement itself. The only cleanup needed here is the transaction.
      __insertionAdapterOfInterestItemListEntity.insert(interestItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matching the entity's seq in its own transaction. A constraint failure aborts
  // the statement and the exception propagates after the rollback.
  @Override
  public void update(final InterestItemListEntity interestItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped. An entity whose seq matches no
      // row completes silently with nothing written.
      __updateAdapterOfInterestItemListEntity.handle(interestItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Completable that empties the table each time it is subscribed. Nothing happens until
  // then, and a failure arrives through onError rather than being thrown to the caller.
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is acquired inside call(), so each subscription takes and returns its own
        // use of it. Nothing is held between subscriptions.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // The statement is released in the same finally as endTransaction, after the transaction
          // has closed. The holder therefore gets it back even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        // The value is only a placeholder for Callable<Void>, and fromCallable ignores it and
        // signals completion.
        return null;
      }
    });
  }

  // Blocking delete by exact code and type, run in its own transaction. Unlike deleteInterestItem,
  // an empty itemType matches only rows whose type is exactly ''.
  @Override
  public void delete(final String code, final String itemType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Placeholders are numbered from 1 in the order they appear in the SQL: code first, then type.
    int _argIndex = 1;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (itemType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemType);
    }
    // Binding happens before the transaction opens. The transaction wraps only the execution, so a
    // failed delete is rolled back and the statement is still released in finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // This is delete()'s SQL, except that an empty itemType also matches rows whose type is null.
  // The work is deferred until the Completable is subscribed, and errors are delivered through it.
  @Override
  public Completable deleteInterestItem(final String code, final String itemType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is taken per subscription, so resubscribing to the same Completable runs
        // the delete again with the same code and itemType.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInterestItem.acquire();
        int _argIndex = 1;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (itemType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemType);
        }
        // The third placeholder is the (? = '') test in the SQL. Each ? needs its own bind even
        // though it holds the same value as slot 2, and leaving it unbound would bind NULL there.
        _argIndex = 3;
        if (itemType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInterestItem.release(_stmt);
        }
        return null;
      }
    });
  }

  // Runs the interface's own insertInterestItem body, passing this DAO, inside one outer
  // transaction. Any of this DAO's blocking methods that the body calls opens a nested
  // transaction, which joins this one. Nothing is committed until the outer endTransaction here,
  // and a throw anywhere rolls all of it back.
  @Override
  public void insertInterestItem(final InterestItemListEntity interestItem) {
    __db.beginTransaction();
    try {
      // InterestItemDao_Impl.this is passed so the default body calls back into these same methods
      // and database rather than another DAO instance.
      InterestItemDao.DefaultImpls.insertInterestItem(InterestItemDao_Impl.this, interestItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking delete of every row with the given type, whatever its code, in its own transaction. A
  // null type removes nothing.
  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  // Returns a Single of every row, highest seq first. For example, stored seq values 3, 7 and 5
  // come back as 7, 5, 3. The query runs on each subscription, not when this method is called.
  @Override
  public Single<List<InterestItemListEntity>> getInterest() {
    final String _sql = "SELECT * FROM InterestItemList ORDER BY seq DESC";
    // The pooled query is acquired once per getInterest() call, with zero arguments. It is then
    // reused by every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the Callable on subscription and delivers its return value or its
    // exception to the subscriber.
    return RxRoom.createSingle(new Callable<List<InterestItemListEntity>>() {
      @Override
      public List<InterestItemListEntity> call() throws Exception {
        // false asks for the live cursor rather than a copy held in memory, and null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * may return them in any order. A column missing
          // from the table makes this throw before any row is read.
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
          final int _cursorIndexOfFinalPriceTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPriceTextColor");
          final int _cursorIndexOfAdultYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adultYn");
          final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connectUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPrStickerImgLink = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerImgLink");
          final int _cursorIndexOfPrPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "prPromotionType");
          final int _cursorIndexOfPrStickerTxtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitle");
          final int _cursorIndexOfPrStickerTxtTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitleColor");
          final int _cursorIndexOfGarraVia = CursorUtil.getColumnIndexOrThrow(_cursor, "garraVia");
          final int _cursorIndexOfPrLabelPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelPriceText");
          final int _cursorIndexOfPrLabelTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelTextColor");
          final int _cursorIndexOfGoodsSvcType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsSvcType");
          final int _cursorIndexOfSkuMappingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "skuMappingCnt");
          final int _cursorIndexOfDiscountInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfoText");
          final int _cursorIndexOfMileagePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mileagePrice");
          final int _cursorIndexOfPrSuperPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "prSuperPoint");
          final int _cursorIndexOfPrPointIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointIconImage");
          final int _cursorIndexOfPrPointTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointTextColor");
          final int _cursorIndexOfSoldOutYn = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOutYn");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfViewedDt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedDt");
          final int _cursorIndexOfGroupCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCtg");
          final int _cursorIndexOfLCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "lCtg");
          final int _cursorIndexOfMCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "mCtg");
          final int _cursorIndexOfSCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "sCtg");
          final int _cursorIndexOfBrandCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCountry");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfReviewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoint");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfPriceDetailPopupYn = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetailPopupYn");
          final int _cursorIndexOfGuaranteeText = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeText");
          final int _cursorIndexOfGuaranteeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeTextColor");
          final int _cursorIndexOfGuaranteeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrl");
          final int _cursorIndexOfGuaranteeImageUrlDark = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrlDark");
          final int _cursorIndexOfGuaranteeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeDay");
          // The list is sized from the cursor's row count so that adding every row needs no
          // regrowth.
          final List<InterestItemListEntity> _result = new ArrayList<InterestItemListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InterestItemListEntity _item;
            final int _tmpSeq;
            // seq is read with getInt and no null check, mirroring the write side, which always
            // binds a number.
            _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFinalPrice;
            if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
              _tmpFinalPrice = null;
            } else {
              _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
            }
            final String _tmpFinalPriceTextColor;
            if (_cursor.isNull(_cursorIndexOfFinalPriceTextColor)) {
              _tmpFinalPriceTextColor = null;
            } else {
              _tmpFinalPriceTextColor = _cursor.getString(_cursorIndexOfFinalPriceTextColor);
            }
            final String _tmpAdultYn;
            if (_cursor.isNull(_cursorIndexOfAdultYn)) {
              _tmpAdultYn = null;
            } else {
              _tmpAdultYn = _cursor.getString(_cursorIndexOfAdultYn);
            }
            final String _tmpConnectUrl;
            if (_cursor.isNull(_cursorIndexOfConnectUrl)) {
              _tmpConnectUrl = null;
            } else {
              _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpPrStickerImgLink;
            if (_cursor.isNull(_cursorIndexOfPrStickerImgLink)) {
              _tmpPrStickerImgLink = null;
            } else {
              _tmpPrStickerImgLink = _cursor.getString(_cursorIndexOfPrStickerImgLink);
            }
            final String _tmpPrPromotionType;
            if (_cursor.isNull(_cursorIndexOfPrPromotionType)) {
              _tmpPrPromotionType = null;
            } else {
              _tmpPrPromotionType = _cursor.getString(_cursorIndexOfPrPromotionType);
            }
            final String _tmpPrStickerTxtTitle;
            if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitle)) {
              _tmpPrStickerTxtTitle = null;
            } else {
              _tmpPrStickerTxtTitle = _cursor.getString(_cursorIndexOfPrStickerTxtTitle);
            }
            final String _tmpPrStickerTxtTitleColor;
            if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitleColor)) {
              _tmpPrStickerTxtTitleColor = null;
            } else {
              _tmpPrStickerTxtTitleColor = _cursor.getString(_cursorIndexOfPrStickerTxtTitleColor);
            }
            final List<GarraVia> _tmpGarraVia;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGarraVia)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGarraVia);
            }
            // A NULL garraVia column reaches jsonToList as null. What comes back for null or
            // unreadable text is the converter's choice, and if it throws, the Single fails.
            _tmpGarraVia = __interestItemConverters().jsonToList(_tmp);
            final String _tmpPrLabelPriceText;
            if (_cursor.isNull(_cursorIndexOfPrLabelPriceText)) {
              _tmpPrLabelPriceText = null;
            } else {
              _tmpPrLabelPriceText = _cursor.getString(_cursorIndexOfPrLabelPriceText);
            }
            final String _tmpPrLabelTextColor;
            if (_cursor.isNull(_cursorIndexOfPrLabelTextColor)) {
              _tmpPrLabelTextColor = null;
            } else {
              _tmpPrLabelTextColor = _cursor.getString(_cursorIndexOfPrLabelTextColor);
            }
            final String _tmpGoodsSvcType;
            if (_cursor.isNull(_cursorIndexOfGoodsSvcType)) {
              _tmpGoodsSvcType = null;
            } else {
              _tmpGoodsSvcType = _cursor.getString(_cursorIndexOfGoodsSvcType);
            }
            final String _tmpSkuMappingCnt;
            if (_cursor.isNull(_cursorIndexOfSkuMappingCnt)) {
              _tmpSkuMappingCnt = null;
            } else {
              _tmpSkuMappingCnt = _cursor.getString(_cursorIndexOfSkuMappingCnt);
            }
            final String _tmpDiscountInfoText;
            if (_cursor.isNull(_cursorIndexOfDiscountInfoText)) {
              _tmpDiscountInfoText = null;
            } else {
              _tmpDiscountInfoText = _cursor.getString(_cursorIndexOfDiscountInfoText);
            }
            final String _tmpMileagePrice;
            if (_cursor.isNull(_cursorIndexOfMileagePrice)) {
              _tmpMileagePrice = null;
            } else {
              _tmpMileagePrice = _cursor.getString(_cursorIndexOfMileagePrice);
            }
            final String _tmpPrSuperPoint;
            if (_cursor.isNull(_cursorIndexOfPrSuperPoint)) {
              _tmpPrSuperPoint = null;
            } else {
              _tmpPrSuperPoint = _cursor.getString(_cursorIndexOfPrSuperPoint);
            }
            final String _tmpPrPointIconImage;
            if (_cursor.isNull(_cursorIndexOfPrPointIconImage)) {
              _tmpPrPointIconImage = null;
            } else {
              _tmpPrPointIconImage = _cursor.getString(_cursorIndexOfPrPointIconImage);
            }
            final String _tmpPrPointTextColor;
            if (_cursor.isNull(_cursorIndexOfPrPointTextColor)) {
              _tmpPrPointTextColor = null;
            } else {
              _tmpPrPointTextColor = _cursor.getString(_cursorIndexOfPrPointTextColor);
            }
            final String _tmpSoldOutYn;
            if (_cursor.isNull(_cursorIndexOfSoldOutYn)) {
              _tmpSoldOutYn = null;
            } else {
              _tmpSoldOutYn = _cursor.getString(_cursorIndexOfSoldOutYn);
            }
            final String _tmpIsValid;
            if (_cursor.isNull(_cursorIndexOfIsValid)) {
              _tmpIsValid = null;
            } else {
              _tmpIsValid = _cursor.getString(_cursorIndexOfIsValid);
            }
            final String _tmpViewedDt;
            if (_cursor.isNull(_cursorIndexOfViewedDt)) {
              _tmpViewedDt = null;
            } else {
              _tmpViewedDt = _cursor.getString(_cursorIndexOfViewedDt);
            }
            final String _tmpGroupCtg;
            if (_cursor.isNull(_cursorIndexOfGroupCtg)) {
              _tmpGroupCtg = null;
            } else {
              _tmpGroupCtg = _cursor.getString(_cursorIndexOfGroupCtg);
            }
            final String _tmpLCtg;
            if (_cursor.isNull(_cursorIndexOfLCtg)) {
              _tmpLCtg = null;
            } else {
              _tmpLCtg = _cursor.getString(_cursorIndexOfLCtg);
            }
            final String _tmpMCtg;
            if (_cursor.isNull(_cursorIndexOfMCtg)) {
              _tmpMCtg = null;
            } else {
              _tmpMCtg = _cursor.getString(_cursorIndexOfMCtg);
            }
            final String _tmpSCtg;
            if (_cursor.isNull(_cursorIndexOfSCtg)) {
              _tmpSCtg = null;
            } else {
              _tmpSCtg = _cursor.getString(_cursorIndexOfSCtg);
            }
            final String _tmpBrandCountry;
            if (_cursor.isNull(_cursorIndexOfBrandCountry)) {
              _tmpBrandCountry = null;
            } else {
              _tmpBrandCountry = _cursor.getString(_cursorIndexOfBrandCountry);
            }
            final String _tmpReviewCount;
            if (_cursor.isNull(_cursorIndexOfReviewCount)) {
              _tmpReviewCount = null;
            } else {
              _tmpReviewCount = _cursor.getString(_cursorIndexOfReviewCount);
            }
            final String _tmpReviewPoint;
            if (_cursor.isNull(_cursorIndexOfReviewPoint)) {
              _tmpReviewPoint = null;
            } else {
              _tmpReviewPoint = _cursor.getString(_cursorIndexOfReviewPoint);
            }
            final String _tmpTid;
            if (_cursor.isNull(_cursorIndexOfTid)) {
              _tmpTid = null;
            } else {
              _tmpTid = _cursor.getString(_cursorIndexOfTid);
            }
            final String _tmpPriceDetailPopupYn;
            if (_cursor.isNull(_cursorIndexOfPriceDetailPopupYn)) {
              _tmpPriceDetailPopupYn = null;
            } else {
              _tmpPriceDetailPopupYn = _cursor.getString(_cursorIndexOfPriceDetailPopupYn);
            }
            final String _tmpGuaranteeText;
            if (_cursor.isNull(_cursorIndexOfGuaranteeText)) {
              _tmpGuaranteeText = null;
            } else {
              _tmpGuaranteeText = _cursor.getString(_cursorIndexOfGuaranteeText);
            }
            final String _tmpGuaranteeTextColor;
            if (_cursor.isNull(_cursorIndexOfGuaranteeTextColor)) {
              _tmpGuaranteeTextColor = null;
            } else {
              _tmpGuaranteeTextColor = _cursor.getString(_cursorIndexOfGuaranteeTextColor);
            }
            final String _tmpGuaranteeImageUrl;
            if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrl)) {
              _tmpGuaranteeImageUrl = null;
            } else {
              _tmpGuaranteeImageUrl = _cursor.getString(_cursorIndexOfGuaranteeImageUrl);
            }
            final String _tmpGuaranteeImageUrlDark;
            if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrlDark)) {
              _tmpGuaranteeImageUrlDark = null;
            } else {
              _tmpGuaranteeImageUrlDark = _cursor.getString(_cursorIndexOfGuaranteeImageUrlDark);
            }
            final String _tmpGuaranteeDay;
            if (_cursor.isNull(_cursorIndexOfGuaranteeDay)) {
              _tmpGuaranteeDay = null;
            } else {
              _tmpGuaranteeDay = _cursor.getString(_cursorIndexOfGuaranteeDay);
            }
            // The constructor takes its forty values by position, and all but seq and garraVia
            // are Strings. Swapping two of them here still compiles but fills the wrong fields.
            // The order has to follow the constructor, not the column order of the cursor.
            _item = new InterestItemListEntity(_tmpSeq,_tmpCode,_tmpTitle,_tmpType,_tmpFinalPrice,_tmpFinalPriceTextColor,_tmpAdultYn,_tmpConnectUrl,_tmpUrl,_tmpPrStickerImgLink,_tmpPrPromotionType,_tmpPrStickerTxtTitle,_tmpPrStickerTxtTitleColor,_tmpGarraVia,_tmpPrLabelPriceText,_tmpPrLabelTextColor,_tmpGoodsSvcType,_tmpSkuMappingCnt,_tmpDiscountInfoText,_tmpMileagePrice,_tmpPrSuperPoint,_tmpPrPointIconImage,_tmpPrPointTextColor,_tmpSoldOutYn,_tmpIsValid,_tmpViewedDt,_tmpGroupCtg,_tmpLCtg,_tmpMCtg,_tmpSCtg,_tmpBrandCountry,_tmpReviewCount,_tmpReviewPoint,_tmpTid,_tmpPriceDetailPopupYn,_tmpGuaranteeText,_tmpGuaranteeTextColor,_tmpGuaranteeImageUrl,_tmpGuaranteeImageUrlDark,_tmpGuaranteeDay);
            // Rows are appended in cursor order, so the list keeps the ORDER BY seq DESC of the
            // query.
            _result.add(_item);
          }
          // An empty table yields an empty list, never null, so the Single succeeds instead of
          // signalling an error.
          return _result;
        } finally {
          // Closing in finally frees the cursor's window even when reading a row or converting
          // garraVia throws. The statement stays alive for later subscriptions.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is garbage-collected, since
      // any later subscription still needs it. When that happens depends on the collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row. Unlike getInterest, it runs at once on the calling thread and
  // returns a plain list.
  @Override
  public List<InterestItemListEntity> getInterestList() {
    // There is no ORDER BY, so SQLite does not promise any row order. Callers that need one must
    // sort the list or use getInterest.
    final String _sql = "SELECT * FROM InterestItemList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the query so that a call from the wrong context fails without ever
    // opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfFinalPriceTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPriceTextColor");
      final int _cursorIndexOfAdultYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adultYn");
      final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connectUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPrStickerImgLink = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerImgLink");
      final int _cursorIndexOfPrPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "prPromotionType");
      final int _cursorIndexOfPrStickerTxtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitle");
      final int _cursorIndexOfPrStickerTxtTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitleColor");
      final int _cursorIndexOfGarraVia = CursorUtil.getColumnIndexOrThrow(_cursor, "garraVia");
      final int _cursorIndexOfPrLabelPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelPriceText");
      final int _cursorIndexOfPrLabelTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelTextColor");
      final int _cursorIndexOfGoodsSvcType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsSvcType");
      final int _cursorIndexOfSkuMappingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "skuMappingCnt");
      final int _cursorIndexOfDiscountInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfoText");
      final int _cursorIndexOfMileagePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mileagePrice");
      final int _cursorIndexOfPrSuperPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "prSuperPoint");
      final int _cursorIndexOfPrPointIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointIconImage");
      final int _cursorIndexOfPrPointTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointTextColor");
      final int _cursorIndexOfSoldOutYn = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOutYn");
      final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
      final int _cursorIndexOfViewedDt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedDt");
      final int _cursorIndexOfGroupCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCtg");
      final int _cursorIndexOfLCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "lCtg");
      final int _cursorIndexOfMCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "mCtg");
      final int _cursorIndexOfSCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "sCtg");
      final int _cursorIndexOfBrandCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCountry");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
      final int _cursorIndexOfReviewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoint");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPriceDetailPopupYn = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetailPopupYn");
      final int _cursorIndexOfGuaranteeText = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeText");
      final int _cursorIndexOfGuaranteeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeTextColor");
      final int _cursorIndexOfGuaranteeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrl");
      final int _cursorIndexOfGuaranteeImageUrlDark = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrlDark");
      final int _cursorIndexOfGuaranteeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeDay");
      // An empty table gives an empty list. The loop body never runs, and the list is still
      // returned, not null.
      final List<InterestItemListEntity> _result = new ArrayList<InterestItemListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterestItemListEntity _item;
        final int _tmpSeq;
        // seq is taken as an int, so InterestItemListEntity receives the same number that the
        // update adapter matches on.
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFinalPrice;
        if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
          _tmpFinalPrice = null;
        } else {
          _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
        }
        final String _tmpFinalPriceTextColor;
        if (_cursor.isNull(_cursorIndexOfFinalPriceTextColor)) {
          _tmpFinalPriceTextColor = null;
        } else {
          _tmpFinalPriceTextColor = _cursor.getString(_cursorIndexOfFinalPriceTextColor);
        }
        final String _tmpAdultYn;
        if (_cursor.isNull(_cursorIndexOfAdultYn)) {
          _tmpAdultYn = null;
        } else {
          _tmpAdultYn = _cursor.getString(_cursorIndexOfAdultYn);
        }
        final String _tmpConnectUrl;
        if (_cursor.isNull(_cursorIndexOfConnectUrl)) {
          _tmpConnectUrl = null;
        } else {
          _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPrStickerImgLink;
        if (_cursor.isNull(_cursorIndexOfPrStickerImgLink)) {
          _tmpPrStickerImgLink = null;
        } else {
          _tmpPrStickerImgLink = _cursor.getString(_cursorIndexOfPrStickerImgLink);
        }
        final String _tmpPrPromotionType;
        if (_cursor.isNull(_cursorIndexOfPrPromotionType)) {
          _tmpPrPromotionType = null;
        } else {
          _tmpPrPromotionType = _cursor.getString(_cursorIndexOfPrPromotionType);
        }
        final String _tmpPrStickerTxtTitle;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitle)) {
          _tmpPrStickerTxtTitle = null;
        } else {
          _tmpPrStickerTxtTitle = _cursor.getString(_cursorIndexOfPrStickerTxtTitle);
        }
        final String _tmpPrStickerTxtTitleColor;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitleColor)) {
          _tmpPrStickerTxtTitleColor = null;
        } else {
          _tmpPrStickerTxtTitleColor = _cursor.getString(_cursorIndexOfPrStickerTxtTitleColor);
        }
        final List<GarraVia> _tmpGarraVia;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGarraVia)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGarraVia);
        }
        // garraVia is decoded by the same converter instance as in getInterest. A converter
        // exception here leaves the method through finally, which still closes the cursor and
        // releases the query.
        _tmpGarraVia = __interestItemConverters().jsonToList(_tmp);
        final String _tmpPrLabelPriceText;
        if (_cursor.isNull(_cursorIndexOfPrLabelPriceText)) {
          _tmpPrLabelPriceText = null;
        } else {
          _tmpPrLabelPriceText = _cursor.getString(_cursorIndexOfPrLabelPriceText);
        }
        final String _tmpPrLabelTextColor;
        if (_cursor.isNull(_cursorIndexOfPrLabelTextColor)) {
          _tmpPrLabelTextColor = null;
        } else {
          _tmpPrLabelTextColor = _cursor.getString(_cursorIndexOfPrLabelTextColor);
        }
        final String _tmpGoodsSvcType;
        if (_cursor.isNull(_cursorIndexOfGoodsSvcType)) {
          _tmpGoodsSvcType = null;
        } else {
          _tmpGoodsSvcType = _cursor.getString(_cursorIndexOfGoodsSvcType);
        }
        final String _tmpSkuMappingCnt;
        if (_cursor.isNull(_cursorIndexOfSkuMappingCnt)) {
          _tmpSkuMappingCnt = null;
        } else {
          _tmpSkuMappingCnt = _cursor.getString(_cursorIndexOfSkuMappingCnt);
        }
        final String _tmpDiscountInfoText;
        if (_cursor.isNull(_cursorIndexOfDiscountInfoText)) {
          _tmpDiscountInfoText = null;
        } else {
          _tmpDiscountInfoText = _cursor.getString(_cursorIndexOfDiscountInfoText);
        }
        final String _tmpMileagePrice;
        if (_cursor.isNull(_cursorIndexOfMileagePrice)) {
          _tmpMileagePrice = null;
        } else {
          _tmpMileagePrice = _cursor.getString(_cursorIndexOfMileagePrice);
        }
        final String _tmpPrSuperPoint;
        if (_cursor.isNull(_cursorIndexOfPrSuperPoint)) {
          _tmpPrSuperPoint = null;
        } else {
          _tmpPrSuperPoint = _cursor.getString(_cursorIndexOfPrSuperPoint);
        }
        final String _tmpPrPointIconImage;
        if (_cursor.isNull(_cursorIndexOfPrPointIconImage)) {
          _tmpPrPointIconImage = null;
        } else {
          _tmpPrPointIconImage = _cursor.getString(_cursorIndexOfPrPointIconImage);
        }
        final String _tmpPrPointTextColor;
        if (_cursor.isNull(_cursorIndexOfPrPointTextColor)) {
          _tmpPrPointTextColor = null;
        } else {
          _tmpPrPointTextColor = _cursor.getString(_cursorIndexOfPrPointTextColor);
        }
        final String _tmpSoldOutYn;
        if (_cursor.isNull(_cursorIndexOfSoldOutYn)) {
          _tmpSoldOutYn = null;
        } else {
          _tmpSoldOutYn = _cursor.getString(_cursorIndexOfSoldOutYn);
        }
        final String _tmpIsValid;
        if (_cursor.isNull(_cursorIndexOfIsValid)) {
          _tmpIsValid = null;
        } else {
          _tmpIsValid = _cursor.getString(_cursorIndexOfIsValid);
        }
        final String _tmpViewedDt;
        if (_cursor.isNull(_cursorIndexOfViewedDt)) {
          _tmpViewedDt = null;
        } else {
          _tmpViewedDt = _cursor.getString(_cursorIndexOfViewedDt);
        }
        final String _tmpGroupCtg;
        if (_cursor.isNull(_cursorIndexOfGroupCtg)) {
          _tmpGroupCtg = null;
        } else {
          _tmpGroupCtg = _cursor.getString(_cursorIndexOfGroupCtg);
        }
        final String _tmpLCtg;
        if (_cursor.isNull(_cursorIndexOfLCtg)) {
          _tmpLCtg = null;
        } else {
          _tmpLCtg = _cursor.getString(_cursorIndexOfLCtg);
        }
        final String _tmpMCtg;
        if (_cursor.isNull(_cursorIndexOfMCtg)) {
          _tmpMCtg = null;
        } else {
          _tmpMCtg = _cursor.getString(_cursorIndexOfMCtg);
        }
        final String _tmpSCtg;
        if (_cursor.isNull(_cursorIndexOfSCtg)) {
          _tmpSCtg = null;
        } else {
          _tmpSCtg = _cursor.getString(_cursorIndexOfSCtg);
        }
        final String _tmpBrandCountry;
        if (_cursor.isNull(_cursorIndexOfBrandCountry)) {
          _tmpBrandCountry = null;
        } else {
          _tmpBrandCountry = _cursor.getString(_cursorIndexOfBrandCountry);
        }
        final String _tmpReviewCount;
        if (_cursor.isNull(_cursorIndexOfReviewCount)) {
          _tmpReviewCount = null;
        } else {
          _tmpReviewCount = _cursor.getString(_cursorIndexOfReviewCount);
        }
        final String _tmpReviewPoint;
        if (_cursor.isNull(_cursorIndexOfReviewPoint)) {
          _tmpReviewPoint = null;
        } else {
          _tmpReviewPoint = _cursor.getString(_cursorIndexOfReviewPoint);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpPriceDetailPopupYn;
        if (_cursor.isNull(_cursorIndexOfPriceDetailPopupYn)) {
          _tmpPriceDetailPopupYn = null;
        } else {
          _tmpPriceDetailPopupYn = _cursor.getString(_cursorIndexOfPriceDetailPopupYn);
        }
        final String _tmpGuaranteeText;
        if (_cursor.isNull(_cursorIndexOfGuaranteeText)) {
          _tmpGuaranteeText = null;
        } else {
          _tmpGuaranteeText = _cursor.getString(_cursorIndexOfGuaranteeText);
        }
        final String _tmpGuaranteeTextColor;
        if (_cursor.isNull(_cursorIndexOfGuaranteeTextColor)) {
          _tmpGuaranteeTextColor = null;
        } else {
          _tmpGuaranteeTextColor = _cursor.getString(_cursorIndexOfGuaranteeTextColor);
        }
        final String _tmpGuaranteeImageUrl;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrl)) {
          _tmpGuaranteeImageUrl = null;
        } else {
          _tmpGuaranteeImageUrl = _cursor.getString(_cursorIndexOfGuaranteeImageUrl);
        }
        final String _tmpGuaranteeImageUrlDark;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrlDark)) {
          _tmpGuaranteeImageUrlDark = null;
        } else {
          _tmpGuaranteeImageUrlDark = _cursor.getString(_cursorIndexOfGuaranteeImageUrlDark);
        }
        final String _tmpGuaranteeDay;
        if (_cursor.isNull(_cursorIndexOfGuaranteeDay)) {
          _tmpGuaranteeDay = null;
        } else {
          _tmpGuaranteeDay = _cursor.getString(_cursorIndexOfGuaranteeDay);
        }
        // The constructor takes these values by position, just as in getInterest, so both readers
        // must be changed together with the entity.
        _item = new InterestItemListEntity(_tmpSeq,_tmpCode,_tmpTitle,_tmpType,_tmpFinalPrice,_tmpFinalPriceTextColor,_tmpAdultYn,_tmpConnectUrl,_tmpUrl,_tmpPrStickerImgLink,_tmpPrPromotionType,_tmpPrStickerTxtTitle,_tmpPrStickerTxtTitleColor,_tmpGarraVia,_tmpPrLabelPriceText,_tmpPrLabelTextColor,_tmpGoodsSvcType,_tmpSkuMappingCnt,_tmpDiscountInfoText,_tmpMileagePrice,_tmpPrSuperPoint,_tmpPrPointIconImage,_tmpPrPointTextColor,_tmpSoldOutYn,_tmpIsValid,_tmpViewedDt,_tmpGroupCtg,_tmpLCtg,_tmpMCtg,_tmpSCtg,_tmpBrandCountry,_tmpReviewCount,_tmpReviewPoint,_tmpTid,_tmpPriceDetailPopupYn,_tmpGuaranteeText,_tmpGuaranteeTextColor,_tmpGuaranteeImageUrl,_tmpGuaranteeImageUrlDark,_tmpGuaranteeDay);
        _result.add(_item);
      }
      // The list is returned before finally runs, and it holds only plain objects, so closing the
      // cursor afterwards does not affect it.
      return _result;
    } finally {
      // The cursor is closed before the query is released because it was produced from that query.
      _cursor.close();
      // Unlike getInterest, this query is used once, so it goes back to the pool right away.
      _statement.release();
    }
  }

  // Blocking read of the rows whose isValid is 'N', highest seq first. This returns the subset
  // that callers treat as needing an update.
  @Override
  public List<InterestItemListEntity> getNeededUpdateInterestList() {
    // Only the exact text 'N' matches. Rows whose isValid is NULL, 'Y' or anything else are left
    // out. For example, rows with seq 4 ('N'), 9 (NULL) and 6 ('N') come back as 6 then 4.
    final String _sql = "SELECT * FROM InterestItemList WHERE isValid = 'N' ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfFinalPriceTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPriceTextColor");
      final int _cursorIndexOfAdultYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adultYn");
      final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connectUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPrStickerImgLink = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerImgLink");
      final int _cursorIndexOfPrPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "prPromotionType");
      final int _cursorIndexOfPrStickerTxtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitle");
      final int _cursorIndexOfPrStickerTxtTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitleColor");
      final int _cursorIndexOfGarraVia = CursorUtil.getColumnIndexOrThrow(_cursor, "garraVia");
      final int _cursorIndexOfPrLabelPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelPriceText");
      final int _cursorIndexOfPrLabelTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelTextColor");
      final int _cursorIndexOfGoodsSvcType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsSvcType");
      final int _cursorIndexOfSkuMappingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "skuMappingCnt");
      final int _cursorIndexOfDiscountInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfoText");
      final int _cursorIndexOfMileagePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mileagePrice");
      final int _cursorIndexOfPrSuperPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "prSuperPoint");
      final int _cursorIndexOfPrPointIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointIconImage");
      final int _cursorIndexOfPrPointTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointTextColor");
      final int _cursorIndexOfSoldOutYn = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOutYn");
      final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
      final int _cursorIndexOfViewedDt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedDt");
      final int _cursorIndexOfGroupCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCtg");
      final int _cursorIndexOfLCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "lCtg");
      final int _cursorIndexOfMCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "mCtg");
      final int _cursorIndexOfSCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "sCtg");
      final int _cursorIndexOfBrandCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCountry");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
      final int _cursorIndexOfReviewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoint");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPriceDetailPopupYn = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetailPopupYn");
      final int _cursorIndexOfGuaranteeText = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeText");
      final int _cursorIndexOfGuaranteeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeTextColor");
      final int _cursorIndexOfGuaranteeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrl");
      final int _cursorIndexOfGuaranteeImageUrlDark = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrlDark");
      final int _cursorIndexOfGuaranteeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeDay");
      // No row with 'N' gives an empty list, not null.
      final List<InterestItemListEntity> _result = new ArrayList<InterestItemListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterestItemListEntity _item;
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFinalPrice;
        if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
          _tmpFinalPrice = null;
        } else {
          _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
        }
        final String _tmpFinalPriceTextColor;
        if (_cursor.isNull(_cursorIndexOfFinalPriceTextColor)) {
          _tmpFinalPriceTextColor = null;
        } else {
          _tmpFinalPriceTextColor = _cursor.getString(_cursorIndexOfFinalPriceTextColor);
        }
        final String _tmpAdultYn;
        if (_cursor.isNull(_cursorIndexOfAdultYn)) {
          _tmpAdultYn = null;
        } else {
          _tmpAdultYn = _cursor.getString(_cursorIndexOfAdultYn);
        }
        final String _tmpConnectUrl;
        if (_cursor.isNull(_cursorIndexOfConnectUrl)) {
          _tmpConnectUrl = null;
        } else {
          _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPrStickerImgLink;
        if (_cursor.isNull(_cursorIndexOfPrStickerImgLink)) {
          _tmpPrStickerImgLink = null;
        } else {
          _tmpPrStickerImgLink = _cursor.getString(_cursorIndexOfPrStickerImgLink);
        }
        final String _tmpPrPromotionType;
        if (_cursor.isNull(_cursorIndexOfPrPromotionType)) {
          _tmpPrPromotionType = null;
        } else {
          _tmpPrPromotionType = _cursor.getString(_cursorIndexOfPrPromotionType);
        }
        final String _tmpPrStickerTxtTitle;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitle)) {
          _tmpPrStickerTxtTitle = null;
        } else {
          _tmpPrStickerTxtTitle = _cursor.getString(_cursorIndexOfPrStickerTxtTitle);
        }
        final String _tmpPrStickerTxtTitleColor;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitleColor)) {
          _tmpPrStickerTxtTitleColor = null;
        } else {
          _tmpPrStickerTxtTitleColor = _cursor.getString(_cursorIndexOfPrStickerTxtTitleColor);
        }
        final List<GarraVia> _tmpGarraVia;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGarraVia)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGarraVia);
        }
        // garraVia decoding is identical in all four readers, so a change to the converter's text
        // form affects every one of them.
        _tmpGarraVia = __interestItemConverters().jsonToList(_tmp);
        final String _tmpPrLabelPriceText;
        if (_cursor.isNull(_cursorIndexOfPrLabelPriceText)) {
          _tmpPrLabelPriceText = null;
        } else {
          _tmpPrLabelPriceText = _cursor.getString(_cursorIndexOfPrLabelPriceText);
        }
        final String _tmpPrLabelTextColor;
        if (_cursor.isNull(_cursorIndexOfPrLabelTextColor)) {
          _tmpPrLabelTextColor = null;
        } else {
          _tmpPrLabelTextColor = _cursor.getString(_cursorIndexOfPrLabelTextColor);
        }
        final String _tmpGoodsSvcType;
        if (_cursor.isNull(_cursorIndexOfGoodsSvcType)) {
          _tmpGoodsSvcType = null;
        } else {
          _tmpGoodsSvcType = _cursor.getString(_cursorIndexOfGoodsSvcType);
        }
        final String _tmpSkuMappingCnt;
        if (_cursor.isNull(_cursorIndexOfSkuMappingCnt)) {
          _tmpSkuMappingCnt = null;
        } else {
          _tmpSkuMappingCnt = _cursor.getString(_cursorIndexOfSkuMappingCnt);
        }
        final String _tmpDiscountInfoText;
        if (_cursor.isNull(_cursorIndexOfDiscountInfoText)) {
          _tmpDiscountInfoText = null;
        } else {
          _tmpDiscountInfoText = _cursor.getString(_cursorIndexOfDiscountInfoText);
        }
        final String _tmpMileagePrice;
        if (_cursor.isNull(_cursorIndexOfMileagePrice)) {
          _tmpMileagePrice = null;
        } else {
          _tmpMileagePrice = _cursor.getString(_cursorIndexOfMileagePrice);
        }
        final String _tmpPrSuperPoint;
        if (_cursor.isNull(_cursorIndexOfPrSuperPoint)) {
          _tmpPrSuperPoint = null;
        } else {
          _tmpPrSuperPoint = _cursor.getString(_cursorIndexOfPrSuperPoint);
        }
        final String _tmpPrPointIconImage;
        if (_cursor.isNull(_cursorIndexOfPrPointIconImage)) {
          _tmpPrPointIconImage = null;
        } else {
          _tmpPrPointIconImage = _cursor.getString(_cursorIndexOfPrPointIconImage);
        }
        final String _tmpPrPointTextColor;
        if (_cursor.isNull(_cursorIndexOfPrPointTextColor)) {
          _tmpPrPointTextColor = null;
        } else {
          _tmpPrPointTextColor = _cursor.getString(_cursorIndexOfPrPointTextColor);
        }
        final String _tmpSoldOutYn;
        if (_cursor.isNull(_cursorIndexOfSoldOutYn)) {
          _tmpSoldOutYn = null;
        } else {
          _tmpSoldOutYn = _cursor.getString(_cursorIndexOfSoldOutYn);
        }
        final String _tmpIsValid;
        if (_cursor.isNull(_cursorIndexOfIsValid)) {
          _tmpIsValid = null;
        } else {
          _tmpIsValid = _cursor.getString(_cursorIndexOfIsValid);
        }
        final String _tmpViewedDt;
        if (_cursor.isNull(_cursorIndexOfViewedDt)) {
          _tmpViewedDt = null;
        } else {
          _tmpViewedDt = _cursor.getString(_cursorIndexOfViewedDt);
        }
        final String _tmpGroupCtg;
        if (_cursor.isNull(_cursorIndexOfGroupCtg)) {
          _tmpGroupCtg = null;
        } else {
          _tmpGroupCtg = _cursor.getString(_cursorIndexOfGroupCtg);
        }
        final String _tmpLCtg;
        if (_cursor.isNull(_cursorIndexOfLCtg)) {
          _tmpLCtg = null;
        } else {
          _tmpLCtg = _cursor.getString(_cursorIndexOfLCtg);
        }
        final String _tmpMCtg;
        if (_cursor.isNull(_cursorIndexOfMCtg)) {
          _tmpMCtg = null;
        } else {
          _tmpMCtg = _cursor.getString(_cursorIndexOfMCtg);
        }
        final String _tmpSCtg;
        if (_cursor.isNull(_cursorIndexOfSCtg)) {
          _tmpSCtg = null;
        } else {
          _tmpSCtg = _cursor.getString(_cursorIndexOfSCtg);
        }
        final String _tmpBrandCountry;
        if (_cursor.isNull(_cursorIndexOfBrandCountry)) {
          _tmpBrandCountry = null;
        } else {
          _tmpBrandCountry = _cursor.getString(_cursorIndexOfBrandCountry);
        }
        final String _tmpReviewCount;
        if (_cursor.isNull(_cursorIndexOfReviewCount)) {
          _tmpReviewCount = null;
        } else {
          _tmpReviewCount = _cursor.getString(_cursorIndexOfReviewCount);
        }
        final String _tmpReviewPoint;
        if (_cursor.isNull(_cursorIndexOfReviewPoint)) {
          _tmpReviewPoint = null;
        } else {
          _tmpReviewPoint = _cursor.getString(_cursorIndexOfReviewPoint);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpPriceDetailPopupYn;
        if (_cursor.isNull(_cursorIndexOfPriceDetailPopupYn)) {
          _tmpPriceDetailPopupYn = null;
        } else {
          _tmpPriceDetailPopupYn = _cursor.getString(_cursorIndexOfPriceDetailPopupYn);
        }
        final String _tmpGuaranteeText;
        if (_cursor.isNull(_cursorIndexOfGuaranteeText)) {
          _tmpGuaranteeText = null;
        } else {
          _tmpGuaranteeText = _cursor.getString(_cursorIndexOfGuaranteeText);
        }
        final String _tmpGuaranteeTextColor;
        if (_cursor.isNull(_cursorIndexOfGuaranteeTextColor)) {
          _tmpGuaranteeTextColor = null;
        } else {
          _tmpGuaranteeTextColor = _cursor.getString(_cursorIndexOfGuaranteeTextColor);
        }
        final String _tmpGuaranteeImageUrl;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrl)) {
          _tmpGuaranteeImageUrl = null;
        } else {
          _tmpGuaranteeImageUrl = _cursor.getString(_cursorIndexOfGuaranteeImageUrl);
        }
        final String _tmpGuaranteeImageUrlDark;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrlDark)) {
          _tmpGuaranteeImageUrlDark = null;
        } else {
          _tmpGuaranteeImageUrlDark = _cursor.getString(_cursorIndexOfGuaranteeImageUrlDark);
        }
        final String _tmpGuaranteeDay;
        if (_cursor.isNull(_cursorIndexOfGuaranteeDay)) {
          _tmpGuaranteeDay = null;
        } else {
          _tmpGuaranteeDay = _cursor.getString(_cursorIndexOfGuaranteeDay);
        }
        // The entity is rebuilt in the same constructor order as in the other readers.
        _item = new InterestItemListEntity(_tmpSeq,_tmpCode,_tmpTitle,_tmpType,_tmpFinalPrice,_tmpFinalPriceTextColor,_tmpAdultYn,_tmpConnectUrl,_tmpUrl,_tmpPrStickerImgLink,_tmpPrPromotionType,_tmpPrStickerTxtTitle,_tmpPrStickerTxtTitleColor,_tmpGarraVia,_tmpPrLabelPriceText,_tmpPrLabelTextColor,_tmpGoodsSvcType,_tmpSkuMappingCnt,_tmpDiscountInfoText,_tmpMileagePrice,_tmpPrSuperPoint,_tmpPrPointIconImage,_tmpPrPointTextColor,_tmpSoldOutYn,_tmpIsValid,_tmpViewedDt,_tmpGroupCtg,_tmpLCtg,_tmpMCtg,_tmpSCtg,_tmpBrandCountry,_tmpReviewCount,_tmpReviewPoint,_tmpTid,_tmpPriceDetailPopupYn,_tmpGuaranteeText,_tmpGuaranteeTextColor,_tmpGuaranteeImageUrl,_tmpGuaranteeImageUrlDark,_tmpGuaranteeDay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released in finally, so it returns to the pool even when reading a row
      // throws.
      _statement.release();
    }
  }

  // Blocking read of every row with the given code, whatever its type. One code can therefore
  // return several entities, one for each type stored under it.
  @Override
  public List<InterestItemListEntity> getSameItemCodeInterestList(final String itemCode) {
    final String _sql = "SELECT * FROM InterestItemList WHERE code = ?";
    // The second argument of acquire is the placeholder count, 1 here. It has to match the number
    // of ? in the SQL before binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemCode binds NULL, and code = NULL matches nothing, so the result is an empty list
    // rather than the rows whose code is NULL.
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfFinalPriceTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPriceTextColor");
      final int _cursorIndexOfAdultYn = CursorUtil.getColumnIndexOrThrow(_cursor, "adultYn");
      final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connectUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPrStickerImgLink = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerImgLink");
      final int _cursorIndexOfPrPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "prPromotionType");
      final int _cursorIndexOfPrStickerTxtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitle");
      final int _cursorIndexOfPrStickerTxtTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerTxtTitleColor");
      final int _cursorIndexOfGarraVia = CursorUtil.getColumnIndexOrThrow(_cursor, "garraVia");
      final int _cursorIndexOfPrLabelPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelPriceText");
      final int _cursorIndexOfPrLabelTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prLabelTextColor");
      final int _cursorIndexOfGoodsSvcType = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsSvcType");
      final int _cursorIndexOfSkuMappingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "skuMappingCnt");
      final int _cursorIndexOfDiscountInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "discountInfoText");
      final int _cursorIndexOfMileagePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mileagePrice");
      final int _cursorIndexOfPrSuperPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "prSuperPoint");
      final int _cursorIndexOfPrPointIconImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointIconImage");
      final int _cursorIndexOfPrPointTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "prPointTextColor");
      final int _cursorIndexOfSoldOutYn = CursorUtil.getColumnIndexOrThrow(_cursor, "soldOutYn");
      final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
      final int _cursorIndexOfViewedDt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedDt");
      final int _cursorIndexOfGroupCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCtg");
      final int _cursorIndexOfLCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "lCtg");
      final int _cursorIndexOfMCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "mCtg");
      final int _cursorIndexOfSCtg = CursorUtil.getColumnIndexOrThrow(_cursor, "sCtg");
      final int _cursorIndexOfBrandCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCountry");
      final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
      final int _cursorIndexOfReviewPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoint");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfPriceDetailPopupYn = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetailPopupYn");
      final int _cursorIndexOfGuaranteeText = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeText");
      final int _cursorIndexOfGuaranteeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeTextColor");
      final int _cursorIndexOfGuaranteeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrl");
      final int _cursorIndexOfGuaranteeImageUrlDark = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeImageUrlDark");
      final int _cursorIndexOfGuaranteeDay = CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteeDay");
      final List<InterestItemListEntity> _result = new ArrayList<InterestItemListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterestItemListEntity _item;
        final int _tmpSeq;
        _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpFinalPrice;
        if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
          _tmpFinalPrice = null;
        } else {
          _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
        }
        final String _tmpFinalPriceTextColor;
        if (_cursor.isNull(_cursorIndexOfFinalPriceTextColor)) {
          _tmpFinalPriceTextColor = null;
        } else {
          _tmpFinalPriceTextColor = _cursor.getString(_cursorIndexOfFinalPriceTextColor);
        }
        final String _tmpAdultYn;
        if (_cursor.isNull(_cursorIndexOfAdultYn)) {
          _tmpAdultYn = null;
        } else {
          _tmpAdultYn = _cursor.getString(_cursorIndexOfAdultYn);
        }
        final String _tmpConnectUrl;
        if (_cursor.isNull(_cursorIndexOfConnectUrl)) {
          _tmpConnectUrl = null;
        } else {
          _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPrStickerImgLink;
        if (_cursor.isNull(_cursorIndexOfPrStickerImgLink)) {
          _tmpPrStickerImgLink = null;
        } else {
          _tmpPrStickerImgLink = _cursor.getString(_cursorIndexOfPrStickerImgLink);
        }
        final String _tmpPrPromotionType;
        if (_cursor.isNull(_cursorIndexOfPrPromotionType)) {
          _tmpPrPromotionType = null;
        } else {
          _tmpPrPromotionType = _cursor.getString(_cursorIndexOfPrPromotionType);
        }
        final String _tmpPrStickerTxtTitle;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitle)) {
          _tmpPrStickerTxtTitle = null;
        } else {
          _tmpPrStickerTxtTitle = _cursor.getString(_cursorIndexOfPrStickerTxtTitle);
        }
        final String _tmpPrStickerTxtTitleColor;
        if (_cursor.isNull(_cursorIndexOfPrStickerTxtTitleColor)) {
          _tmpPrStickerTxtTitleColor = null;
        } else {
          _tmpPrStickerTxtTitleColor = _cursor.getString(_cursorIndexOfPrStickerTxtTitleColor);
        }
        final List<GarraVia> _tmpGarraVia;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGarraVia)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGarraVia);
        }
        // A row with NULL garraVia is still returned. Only the converter decides whether that
        // becomes null or an empty list.
        _tmpGarraVia = __interestItemConverters().jsonToList(_tmp);
        final String _tmpPrLabelPriceText;
        if (_cursor.isNull(_cursorIndexOfPrLabelPriceText)) {
          _tmpPrLabelPriceText = null;
        } else {
          _tmpPrLabelPriceText = _cursor.getString(_cursorIndexOfPrLabelPriceText);
        }
        final String _tmpPrLabelTextColor;
        if (_cursor.isNull(_cursorIndexOfPrLabelTextColor)) {
          _tmpPrLabelTextColor = null;
        } else {
          _tmpPrLabelTextColor = _cursor.getString(_cursorIndexOfPrLabelTextColor);
        }
        final String _tmpGoodsSvcType;
        if (_cursor.isNull(_cursorIndexOfGoodsSvcType)) {
          _tmpGoodsSvcType = null;
        } else {
          _tmpGoodsSvcType = _cursor.getString(_cursorIndexOfGoodsSvcType);
        }
        final String _tmpSkuMappingCnt;
        if (_cursor.isNull(_cursorIndexOfSkuMappingCnt)) {
          _tmpSkuMappingCnt = null;
        } else {
          _tmpSkuMappingCnt = _cursor.getString(_cursorIndexOfSkuMappingCnt);
        }
        final String _tmpDiscountInfoText;
        if (_cursor.isNull(_cursorIndexOfDiscountInfoText)) {
          _tmpDiscountInfoText = null;
        } else {
          _tmpDiscountInfoText = _cursor.getString(_cursorIndexOfDiscountInfoText);
        }
        final String _tmpMileagePrice;
        if (_cursor.isNull(_cursorIndexOfMileagePrice)) {
          _tmpMileagePrice = null;
        } else {
          _tmpMileagePrice = _cursor.getString(_cursorIndexOfMileagePrice);
        }
        final String _tmpPrSuperPoint;
        if (_cursor.isNull(_cursorIndexOfPrSuperPoint)) {
          _tmpPrSuperPoint = null;
        } else {
          _tmpPrSuperPoint = _cursor.getString(_cursorIndexOfPrSuperPoint);
        }
        final String _tmpPrPointIconImage;
        if (_cursor.isNull(_cursorIndexOfPrPointIconImage)) {
          _tmpPrPointIconImage = null;
        } else {
          _tmpPrPointIconImage = _cursor.getString(_cursorIndexOfPrPointIconImage);
        }
        final String _tmpPrPointTextColor;
        if (_cursor.isNull(_cursorIndexOfPrPointTextColor)) {
          _tmpPrPointTextColor = null;
        } else {
          _tmpPrPointTextColor = _cursor.getString(_cursorIndexOfPrPointTextColor);
        }
        final String _tmpSoldOutYn;
        if (_cursor.isNull(_cursorIndexOfSoldOutYn)) {
          _tmpSoldOutYn = null;
        } else {
          _tmpSoldOutYn = _cursor.getString(_cursorIndexOfSoldOutYn);
        }
        final String _tmpIsValid;
        if (_cursor.isNull(_cursorIndexOfIsValid)) {
          _tmpIsValid = null;
        } else {
          _tmpIsValid = _cursor.getString(_cursorIndexOfIsValid);
        }
        final String _tmpViewedDt;
        if (_cursor.isNull(_cursorIndexOfViewedDt)) {
          _tmpViewedDt = null;
        } else {
          _tmpViewedDt = _cursor.getString(_cursorIndexOfViewedDt);
        }
        final String _tmpGroupCtg;
        if (_cursor.isNull(_cursorIndexOfGroupCtg)) {
          _tmpGroupCtg = null;
        } else {
          _tmpGroupCtg = _cursor.getString(_cursorIndexOfGroupCtg);
        }
        final String _tmpLCtg;
        if (_cursor.isNull(_cursorIndexOfLCtg)) {
          _tmpLCtg = null;
        } else {
          _tmpLCtg = _cursor.getString(_cursorIndexOfLCtg);
        }
        final String _tmpMCtg;
        if (_cursor.isNull(_cursorIndexOfMCtg)) {
          _tmpMCtg = null;
        } else {
          _tmpMCtg = _cursor.getString(_cursorIndexOfMCtg);
        }
        final String _tmpSCtg;
        if (_cursor.isNull(_cursorIndexOfSCtg)) {
          _tmpSCtg = null;
        } else {
          _tmpSCtg = _cursor.getString(_cursorIndexOfSCtg);
        }
        final String _tmpBrandCountry;
        if (_cursor.isNull(_cursorIndexOfBrandCountry)) {
          _tmpBrandCountry = null;
        } else {
          _tmpBrandCountry = _cursor.getString(_cursorIndexOfBrandCountry);
        }
        final String _tmpReviewCount;
        if (_cursor.isNull(_cursorIndexOfReviewCount)) {
          _tmpReviewCount = null;
        } else {
          _tmpReviewCount = _cursor.getString(_cursorIndexOfReviewCount);
        }
        final String _tmpReviewPoint;
        if (_cursor.isNull(_cursorIndexOfReviewPoint)) {
          _tmpReviewPoint = null;
        } else {
          _tmpReviewPoint = _cursor.getString(_cursorIndexOfReviewPoint);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpPriceDetailPopupYn;
        if (_cursor.isNull(_cursorIndexOfPriceDetailPopupYn)) {
          _tmpPriceDetailPopupYn = null;
        } else {
          _tmpPriceDetailPopupYn = _cursor.getString(_cursorIndexOfPriceDetailPopupYn);
        }
        final String _tmpGuaranteeText;
        if (_cursor.isNull(_cursorIndexOfGuaranteeText)) {
          _tmpGuaranteeText = null;
        } else {
          _tmpGuaranteeText = _cursor.getString(_cursorIndexOfGuaranteeText);
        }
        final String _tmpGuaranteeTextColor;
        if (_cursor.isNull(_cursorIndexOfGuaranteeTextColor)) {
          _tmpGuaranteeTextColor = null;
        } else {
          _tmpGuaranteeTextColor = _cursor.getString(_cursorIndexOfGuaranteeTextColor);
        }
        final String _tmpGuaranteeImageUrl;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrl)) {
          _tmpGuaranteeImageUrl = null;
        } else {
          _tmpGuaranteeImageUrl = _cursor.getString(_cursorIndexOfGuaranteeImageUrl);
        }
        final String _tmpGuaranteeImageUrlDark;
        if (_cursor.isNull(_cursorIndexOfGuaranteeImageUrlDark)) {
          _tmpGuaranteeImageUrlDark = null;
        } else {
          _tmpGuaranteeImageUrlDark = _cursor.getString(_cursorIndexOfGuaranteeImageUrlDark);
        }
        final String _tmpGuaranteeDay;
        if (_cursor.isNull(_cursorIndexOfGuaranteeDay)) {
          _tmpGuaranteeDay = null;
        } else {
          _tmpGuaranteeDay = _cursor.getString(_cursorIndexOfGuaranteeDay);
        }
        _item = new InterestItemListEntity(_tmpSeq,_tmpCode,_tmpTitle,_tmpType,_tmpFinalPrice,_tmpFinalPriceTextColor,_tmpAdultYn,_tmpConnectUrl,_tmpUrl,_tmpPrStickerImgLink,_tmpPrPromotionType,_tmpPrStickerTxtTitle,_tmpPrStickerTxtTitleColor,_tmpGarraVia,_tmpPrLabelPriceText,_tmpPrLabelTextColor,_tmpGoodsSvcType,_tmpSkuMappingCnt,_tmpDiscountInfoText,_tmpMileagePrice,_tmpPrSuperPoint,_tmpPrPointIconImage,_tmpPrPointTextColor,_tmpSoldOutYn,_tmpIsValid,_tmpViewedDt,_tmpGroupCtg,_tmpLCtg,_tmpMCtg,_tmpSCtg,_tmpBrandCountry,_tmpReviewCount,_tmpReviewPoint,_tmpTid,_tmpPriceDetailPopupYn,_tmpGuaranteeText,_tmpGuaranteeTextColor,_tmpGuaranteeImageUrl,_tmpGuaranteeImageUrlDark,_tmpGuaranteeDay);
        _result.add(_item);
      }
      // The list keeps whatever order SQLite produced, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports whether at least one row has the given type, without reading any row data.
  @Override
  public boolean isSameItemType(final String itemType) {
    // EXISTS stops at the first matching row and always yields a single value, 1 or 0. A null
    // itemType never matches, so it yields 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM InterestItemList WHERE  type = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS returns one row, so moveToFirst reads its single column. If no row came back, the
      // answer is false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // The 0 or 1 from SQLite is turned into a boolean. For example, with rows of types "a" and
        // "b", itemType "b" gives 1, so true, and "c" gives 0, so false.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, even when reading the result
      // throws.
      _statement.release();
    }
  }
}
