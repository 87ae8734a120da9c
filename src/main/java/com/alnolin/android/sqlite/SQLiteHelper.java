package com.alnolin.android.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Callers reach the database through the inherited getReadableDatabase or getWritableDatabase. The
 * first such call triggers onCreate or onUpgrade, so schema work happens at that point and not in
 * the constructor.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * File name of the database inside the app's private databases directory. Changing it makes
     * the helper open a different file and run onCreate there, leaving the old file as it was.
     */
    public static final String DATABASE_NAME = "com.alnolin.android.db";
    /**
     * Schema version written into the database file. Raising it makes the framework call onUpgrade
     * with the stored value as oldVersion. A file whose stored version is higher than this goes to
     * the inherited onDowngrade, which throws by default.
     */
    private static final int DATABASE_VERSION = 79;

    /**
     * Package-private, so only code in this package can create the helper. The null cursor factory
     * makes queries return the platform's default cursor type.
     */
    SQLiteHelper(Context mContext) {
        super(
                mContext,
                DATABASE_NAME,
                null,
                DATABASE_VERSION
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS api");
        // key is quoted with backticks so SQLite parses it as a column identifier rather than a
        // keyword. _id INTEGER PRIMARY KEY aliases the rowid, so an insert that leaves _id out
        // gets the next free integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS api" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "`key` TEXT NOT NULL " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS version");
        // BOOLEAN is not a separate SQLite type; the column takes NUMERIC affinity and stores
        // values such as 0 and 1 as integers. NOT NULL on both fields makes every row carry a name
        // and a flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS version" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "version_name TEXT NOT NULL, " +
                "critical BOOLEAN NOT NULL " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS search_history");
        // search_query is UNIQUE, so inserting a query already stored violates the constraint
        // unless the insert names a conflict policy such as REPLACE or IGNORE. searched_at is
        // filled with the current UTC time as YYYY-MM-DD HH:MM:SS text only when the insert omits
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "search_query TEXT NOT NULL UNIQUE, " +
                "searched_at DATETIME DEFAULT CURRENT_TIMESTAMP " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS cart");
        // product_id is NOT NULL UNIQUE, so the cart holds at most one row per product and its
        // amount lives in that row's quantity. date_updated gets the insert time by default, but
        // an UPDATE leaves it alone unless it sets the column. Every upgrade from below 78 ends
        // with the version-78 rebuild, which uses this exact column list, so new and upgraded
        // installs end with the same cart shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "product_id INTEGER NOT NULL UNIQUE, " +
                "image TEXT, " +
                "image_v2 TEXT, " +
                "name TEXT, " +
                "price DOUBLE, " +
                "old_price DOUBLE, " +
                "product_type_id INTEGER, " +
                "max_qty INTEGER, " +
                "multiply_qty INTEGER, " +
                "resep INTEGER, " +
                "is_prekursor INTEGER, " +
                "tag TEXT, " +
                "quantity DOUBLE, " +
                "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                "satuan TEXT, " +
                "packet INTEGER, " +
                "stock INTEGER, " +
                "subtitution_count INTEGER, " +
                "plu TEXT, " +
                "is_validate_ocr TEXT, " +
                "type_selling TEXT, " +
                "product_id_similar TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS account");
        // user_id is NOT NULL UNIQUE, so writing a second row for the same user fails unless the
        // insert replaces the existing one.
        db.execSQL("CREATE TABLE IF NOT EXISTS account" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "user_id INTEGER NOT NULL UNIQUE, " +
                "username TEXT, " +
                "password TEXT, " +
                "name TEXT, " +
                "last_name TEXT, " +
                "gender TEXT, " +
                "prefix TEXT, " +
                "mobile_phone TEXT, " +
                "mobile_phone_verified BOOLEAN, " +
                "referral_code TEXT, " +
                "birth_date TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS minimum_payment");
        // One DOUBLE column with no constraint, so the table itself does not limit how many
        // minimum rows exist; REAL affinity stores them as floating point.
        db.execSQL("CREATE TABLE IF NOT EXISTS minimum_payment" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "minimum DOUBLE " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS payment_method");
        // payment_id and metode are each UNIQUE. A REPLACE insert that clashes with one row on
        // payment_id and a different row on metode deletes both rows before inserting.
        db.execSQL("CREATE TABLE IF NOT EXISTS payment_method" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "payment_id INTEGER NOT NULL UNIQUE, " +
                "metode TEXT NOT NULL UNIQUE, " +
                "active BOOLEAN NOT NULL, " +
                "name TEXT NOT NULL, " +
                "url_logo TEXT, " +
                "category TEXT, " +
                "additional_note TEXT, " +
                "sort INTEGER, " +
                "shipping_status TEXT, " +
                "shipping_list TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS shiping_method");
        // Same pattern as payment_method: shipping_id and metode must each be unique, and active
        // and name are required on every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS shipping_method" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "shipping_id INTEGER NOT NULL UNIQUE, " +
                "metode TEXT NOT NULL UNIQUE, " +
                "active BOOLEAN NOT NULL, " +
                "name TEXT NOT NULL, " +
                "url_logo TEXT, " +
                "sort INTEGER " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS config");
        // The key is a TEXT _id, which is not a rowid alias, so SQLite does not generate it and
        // every insert must supply it. name is separately UNIQUE, so a lookup by name finds at
        // most one value.
        db.execSQL("CREATE TABLE IF NOT EXISTS config" +
                "(" +
                "_id TEXT PRIMARY KEY, " +
                "name TEXT NOT NULL UNIQUE, " +
                "value TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS notif");
        // type is UNIQUE, so the table keeps one total per distinct type value; a REPLACE insert
        // overwrites that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS notif" +
                "(" +
                "_id INTEGER PRIMARY KEY, " +
                "type TEXT NOT NULL UNIQUE, " +
                "total INTEGER " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS pilih_apotek");
        // The key column is named id, not _id. apotek_id is NOT NULL UNIQUE, and is_current_loc
        // becomes 0 when an insert omits it. The version-70 upgrade creates this same column set
        // when the table is missing, and adds the last two columns to older copies.
        db.execSQL("CREATE TABLE IF NOT EXISTS pilih_apotek" +
                "(" +
                "id INTEGER PRIMARY KEY , " +
                "apotek_id INTEGER NOT NULL UNIQUE, " +
                "apotek_name TEXT, " +
                "kode_outlet INTEGER, " +
                "master_baru INTEGER,"+
                "list_outlet TEXT, " +
                "jarak_apotek DOUBLE, " +
                "is_current_loc INTEGER DEFAULT 0, " +
                "address_string TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS apotek");
        // No primary key or unique column, so inserting the same apotek_id twice stores two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS apotek" +
                "(" +
                "apotek_id INTEGER, " +
                "apotek_name TEXT, " +
                "kode_outlet INTEGER, " +
                "jarak_apotek DOUBLE " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS selected_apotek");
        // user_id is the INTEGER PRIMARY KEY, so each user has at most one row here, and a REPLACE
        // insert for the same user overwrites it.
        db.execSQL("CREATE TABLE IF NOT EXISTS selected_apotek" +
                "(" +
                "user_id INTEGER PRIMARY KEY, " +
                "outlet_id INTEGER, " +
                "outlet_name TEXT, " +
                "outlet_code TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS ohd_status");
        // No key or uniqueness constraint, so several rows for the same user_id and metode pair
        // can coexist. The version-79 upgrade creates this shape only where the table is absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS ohd_status" +
                "(" +
                "user_id INTEGER, " +
                "metode TEXT, " +
                "is_active BOOLEAN " +
				"); "
        );

        db.execSQL("DROP TABLE IF EXISTS sub_level");
        // A single unconstrained column, so any number of id_level rows can be stored, including
        // duplicates and NULLs.
        db.execSQL("CREATE TABLE IF NOT EXISTS sub_level" +
                "(" +
                "id_level INTEGER " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS alkes");
        // id here is an ordinary INTEGER column, not a key, so duplicate ids are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS alkes" +
                "(" +
                "subtitle TEXT, " +
                "image_label TEXT, " +
                "id INTEGER, " +
                "label TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS highlight");
        // id is the INTEGER PRIMARY KEY. no_urut is a plain integer with no ordering enforced, so
        // any ordering by it has to come from the query.
        db.execSQL("CREATE TABLE IF NOT EXISTS highlight" +
                "(" +
                "id INTEGER PRIMARY KEY, " +
                "title TEXT, " +
                "icon TEXT," +
                "no_urut INTEGER" +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS temp_product");
        // product_id is the primary key, so at most one row per product.
        db.execSQL("CREATE TABLE IF NOT EXISTS temp_product" +
                "(" +
                "product_id INTEGER PRIMARY KEY, " +
                "product_name TEXT, " +
                "product_sold TEXT," +
                "stock INTEGER,"+
                "isSelectedApotek INTEGER" +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS patient");
        // The created, updated and deleted columns carry no constraints. A row whose deleted_at is
        // filled is still returned unless a query filters on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS patient" +
                "(" +
                "id INTEGER PRIMARY KEY, " +
                "user_id INTEGER, " +
                "prefix TEXT, " +
                "patient_no TEXT, " +
                "patient_name TEXT, " +
                "patient_dob TEXT, " +
                "patient_sex TEXT, " +
                "created_by INTEGER, " +
                "created_at TEXT, " +
                "updated_by INTEGER, " +
                "updated_at TEXT, " +
                "deleted_by INTEGER, " +
                "deleted_at TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS address_konsul");
        // The location id columns are TEXT and latitude and longitude are REAL. Nothing is NOT
        // NULL, so any subset of fields may be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS address_konsul" +
                "(" +
                "id INTEGER PRIMARY KEY, " +
                "prefix TEXT, " +
                "user_id INTEGER, " +
                "name TEXT, " +
                "last_name TEXT, " +
                "mobile_phone TEXT, " +
                "countryId TEXT, " +
                "provinceId TEXT, " +
                "cityId TEXT, " +
                "districtId TEXT, " +
                "villageId TEXT, " +
                "addressNote TEXT, " +
                "zipCode TEXT, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "addressDetail TEXT " +
                "); "
        );

        db.execSQL("DROP TABLE IF EXISTS temp_upload_resep");
        // No key, so one user_id can have several path rows. The version-60 and version-61
        // upgrades create this same shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS temp_upload_resep" +
                "(" +
                "user_id INTEGER, " +
                "path TEXT" +
                "); "
        );
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Only delegates to the framework. It runs on every open, after any create or upgrade has
        // finished.
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 59) {
            // A database below 59 also runs the version-65 block, which drops temp_latLong again,
            // so on that path the table exists only during the upgrade.
            db.execSQL("DROP TABLE IF EXISTS temp_latLong");
            db.execSQL("CREATE TABLE IF NOT EXISTS temp_latLong" +
                    "(" +
                    "latitude DOUBLE, " +
                    "longitude DOUBLE" +
                    "); "
            );
        }

        if (oldVersion < 60) {
            // A database below 60 also runs the next block, so this table is dropped and recreated
            // twice; on either path its stored rows are discarded.
            db.execSQL("DROP TABLE IF EXISTS temp_upload_resep");
            db.execSQL("CREATE TABLE IF NOT EXISTS temp_upload_resep" +
                    "(" +
                    "user_id INTEGER, " +
                    "path TEXT" +
                    "); "
            );
        }

        if (oldVersion < 61) {
            db.execSQL("DROP TABLE IF EXISTS temp_upload_resep");
            db.execSQL("CREATE TABLE IF NOT EXISTS temp_upload_resep" +
                    "(" +
                    "user_id INTEGER, " +
                    "path TEXT" +
                    "); "
            );
        }

        if (oldVersion < 62) {
            // Dropping cart deletes every saved row. Databases taking this path also pass the
            // later cart rebuilds, so this shape does not survive the upgrade.
            db.execSQL("DROP TABLE IF EXISTS cart");
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );
        }

        if (oldVersion < 63) {
            // cart2 made here is dropped by the version-65 block, which every database below 63
            // also runs, so it does not outlast the upgrade.
            db.execSQL("DROP TABLE IF EXISTS cart2");
            db.execSQL("CREATE TABLE IF NOT EXISTS cart2" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );
        }

        if (oldVersion < 65) {
            // None of these tables appear in onCreate, so dropping them makes an upgraded file
            // match a new one for these names. IF EXISTS lets each drop succeed whether or not
            // that table was ever created on the device.
            db.execSQL("DROP TABLE IF EXISTS country");
            db.execSQL("DROP TABLE IF EXISTS province");
            db.execSQL("DROP TABLE IF EXISTS city");
            db.execSQL("DROP TABLE IF EXISTS district");
            db.execSQL("DROP TABLE IF EXISTS village");
            db.execSQL("DROP TABLE IF EXISTS cart_status");
            db.execSQL("DROP TABLE IF EXISTS sosmed");
            db.execSQL("DROP TABLE IF EXISTS nps");
            db.execSQL("DROP TABLE IF EXISTS list_outlet");
            db.execSQL("DROP TABLE IF EXISTS user_address");
            db.execSQL("DROP TABLE IF EXISTS kurir_bukasend");
            db.execSQL("DROP TABLE IF EXISTS address_note");
            db.execSQL("DROP TABLE IF EXISTS temp_latLong");
            db.execSQL("DROP TABLE IF EXISTS cart2");
        }

        if (oldVersion < 70) {
            // Two paths. An existing pilih_apotek keeps its rows and only gains missing columns,
            // while a missing one is created with the full current column set, so no ALTER is
            // needed there.
            if (isTableExists(db, "pilih_apotek")) {
                Cursor cursor = db.rawQuery("PRAGMA table_info(pilih_apotek)", null);

                boolean isCurrentLocExists = false;
                while (cursor.moveToNext()) {
                    String columnName = cursor.getString(cursor.getColumnIndex("name"));
                    if ("is_current_loc".equalsIgnoreCase(columnName)) {
                        isCurrentLocExists = true;
                        break;
                    }
                }

                // Rescan all columns from the start for the second lookup
                cursor.moveToPosition(-1);
                boolean isAddressStringExists = false;
                while (cursor.moveToNext()) {
                    String columnName = cursor.getString(cursor.getColumnIndex("name"));
                    if ("address_string".equalsIgnoreCase(columnName)) {
                        isAddressStringExists = true;
                        break;
                    }
                }

                // The cursor is closed once both flags are known; the ALTER statements below need
                // only the flags.
                cursor.close();

                if (!isCurrentLocExists) {
                    // ADD COLUMN with DEFAULT 0 makes every existing row read 0 for
                    // is_current_loc, the same value onCreate's default gives new inserts.
                    db.execSQL("ALTER TABLE pilih_apotek ADD COLUMN is_current_loc INTEGER DEFAULT 0");
                }

                if (!isAddressStringExists) {
                    // No default is given, so existing rows hold NULL in address_string.
                    db.execSQL("ALTER TABLE pilih_apotek ADD COLUMN address_string TEXT");
                }
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS pilih_apotek" +
                        "(" +
                        "id INTEGER PRIMARY KEY , " +
                        "apotek_id INTEGER NOT NULL UNIQUE, " +
                        "apotek_name TEXT, " +
                        "kode_outlet INTEGER, " +
                        "master_baru INTEGER,"+
                        "list_outlet TEXT, " +
                        "jarak_apotek DOUBLE, " +
                        "is_current_loc INTEGER DEFAULT 0, " +
                        "address_string TEXT " +
                        "); "
                );
            }
        }

        if (oldVersion < 70) {
            // Shares the version-70 guard and runs right after the pilih_apotek step on the same
            // databases. When cart lacks is_prekursor, the column is added as INTEGER and existing
            // rows hold NULL in it.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isPrekursorExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("is_prekursor".equalsIgnoreCase(columnName)) {
                    isPrekursorExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isPrekursorExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN is_prekursor INTEGER");
            }
        }

        if (oldVersion < 72) {
            // apotek is dropped and recreated in the same shape as onCreate, so any stored rows
            // are discarded.
            db.execSQL("DROP TABLE IF EXISTS apotek");
            db.execSQL("CREATE TABLE IF NOT EXISTS apotek" +
                    "(" +
                    "apotek_id INTEGER, " +
                    "apotek_name TEXT, " +
                    "kode_outlet INTEGER, " +
                    "jarak_apotek DOUBLE " +
                    "); "
            );
        }

        if (oldVersion < 74) {
            // Rebuilding cart discards its rows, as every later cart block does again.
            db.execSQL("DROP TABLE IF EXISTS cart");
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "is_prekursor INTEGER, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "is_validate_ocr TEXT, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );

            // The scan runs on the table just created above, so whether the ALTER below runs is
            // decided by that CREATE's column list.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isValidationOcrExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("is_validation_ocr".equalsIgnoreCase(columnName)) {
                    isValidationOcrExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isValidationOcrExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN is_validation_ocr INTEGER");
            }
        }

        if (oldVersion < 75) {
            // Drops whatever the version-74 block left, including any column it added by ALTER,
            // and recreates cart with a tag column.
            db.execSQL("DROP TABLE IF EXISTS cart");
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "is_prekursor INTEGER, " +
                    "tag TEXT, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "is_validate_ocr TEXT, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );

            // The table was just recreated with tag, so this scan finds it and the ALTER below
            // does not run.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isTagExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("tag".equalsIgnoreCase(columnName)) {
                    isTagExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isTagExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN tag INTEGER");
            }
        }

        if (oldVersion < 76) {
            db.execSQL("DROP TABLE IF EXISTS cart");
            // Adds subtitution_count to the rebuilt shape; the rows discarded here were already
            // emptied by earlier rebuilds on databases below 75.
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "is_prekursor INTEGER, " +
                    "tag TEXT, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "subtitution_count INTEGER, " +
                    "is_validate_ocr TEXT, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );

            // The CREATE above already includes subtitution_count, so the scan finds it and no
            // column is added.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isSubtitutionCountExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("subtitution_count".equalsIgnoreCase(columnName)) {
                    isSubtitutionCountExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isSubtitutionCountExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN subtitution_count INTEGER");
            }
        }

        if (oldVersion < 77) {
            db.execSQL("DROP TABLE IF EXISTS cart");
            // Same rebuild with plu added before is_validate_ocr.
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "is_prekursor INTEGER, " +
                    "tag TEXT, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "subtitution_count INTEGER, " +
                    "plu TEXT, " +
                    "is_validate_ocr TEXT, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );

            // plu is in the CREATE above, so this check finds it and skips the ALTER.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isPluExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("plu".equalsIgnoreCase(columnName)) {
                    isPluExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isPluExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN plu TEXT");
            }
        }

        if (oldVersion < 78) {
            db.execSQL("DROP TABLE IF EXISTS cart");
            // Final cart rebuild on the upgrade path; its column list is identical to onCreate's
            // cart.
            db.execSQL("CREATE TABLE IF NOT EXISTS cart" +
                    "(" +
                    "_id INTEGER PRIMARY KEY, " +
                    "product_id INTEGER NOT NULL UNIQUE, " +
                    "image TEXT, " +
                    "image_v2 TEXT, " +
                    "name TEXT, " +
                    "price DOUBLE, " +
                    "old_price DOUBLE, " +
                    "product_type_id INTEGER, " +
                    "max_qty INTEGER, " +
                    "multiply_qty INTEGER, " +
                    "resep INTEGER, " +
                    "is_prekursor INTEGER, " +
                    "tag TEXT, " +
                    "quantity DOUBLE, " +
                    "date_updated DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "satuan TEXT, " +
                    "packet INTEGER, " +
                    "stock INTEGER, " +
                    "subtitution_count INTEGER, " +
                    "plu TEXT, " +
                    "is_validate_ocr TEXT, " +
                    "type_selling TEXT, " +
                    "product_id_similar TEXT " +
                    "); "
            );

            // product_type_id is in the CREATE above, so the scan finds it and the TEXT column is
            // not added.
            Cursor cursor = db.rawQuery("PRAGMA table_info(cart)", null);

            boolean isProductTypeIdExists = false;
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                if ("product_type_id".equalsIgnoreCase(columnName)) {
                    isProductTypeIdExists = true;
                    break;
                }
            }
            cursor.close();

            if (!isProductTypeIdExists) {
                db.execSQL("ALTER TABLE cart ADD COLUMN product_type_id TEXT");
            }
        }

        if (oldVersion < 79) {
            // Runs only when ohd_status is absent, so the DROP here has nothing to remove, and an
            // existing ohd_status keeps its rows.
            if (!isTableExists(db, "ohd_status")) {
                db.execSQL("DROP TABLE IF EXISTS ohd_status");
                db.execSQL("CREATE TABLE IF NOT EXISTS ohd_status" +
                        "(" +
                        "user_id INTEGER, " +
                        "metode TEXT, " +
                        "is_active BOOLEAN " +
                        "); "
                );
            }
        }
    }

    /**
     * Returns whether sqlite_master lists a table of exactly this name; the type filter excludes
     * views and indexes that have the name. The name is bound as a parameter, and = uses SQLite's
     * default case-sensitive collation, so the argument must use the same letter case as the
     * CREATE statement. A count of 0 means the table is absent.
     */
    public boolean isTableExists(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        boolean tableExists = cursor.getCount() > 0;
        cursor.close();
        return tableExists;
    }
}
