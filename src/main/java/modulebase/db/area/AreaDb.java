/*
 * Stores a province, city and district tree in one SQLite table, with each row holding its code,
 * name, parent code and level, and reads it back as AddrRecord lists. Each static method opens a
 * new helper on the application context and closes it before returning, so AppConfig.init must
 * have run first. saveAreas rewrites the whole table in one transaction. The finders query by
 * level and parent code, sort by code, and turn each row into a record whose fields depend on its
 * level.
 */
package modulebase.db.area;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lorrizo.net.res.area.CityRes;
import lorrizo.net.res.area.ProvinceRes;
import lorrizo.net.res.area.SubSysArea;
import modulebase.common.util.AppConfig;
import modulebase.db.area.entity.AddrRecord;

/**
 * The area tree (provinces, their cities, their districts) in SQLite, as AreaDataManager fetched
 * it from the server. Each call opens and closes the database.
 */
public class AreaDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "area.db";
    private static final String TABLE = "area";
    /**
     * Stored in the level column; the finders and record() rely on 1, 2 and 3 marking province,
     * city and district.
     */
    private static final int PROVINCE = 1;
    private static final int CITY = 2;
    private static final int DISTRICT = 3;
    /**
     * find reads the cursor by position, so this order must match the indexes used there.
     */
    private static final String[] COLUMNS = {"code", "name", "parent_code", "level"};

    AreaDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // code is the primary key, so a code can appear only once across all levels.
        db.execSQL("CREATE TABLE " + TABLE + " (code TEXT PRIMARY KEY, name TEXT NOT NULL, parent_code TEXT, "
                + "level INTEGER NOT NULL)");
        // Speeds the lookups of children by parent code.
        db.execSQL("CREATE INDEX area_parent ON " + TABLE + " (parent_code)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static AreaDb open() {
        return new AreaDb(AppConfig.getInstance().getContext());
    }

    /** Whether any area is stored. */
    public static boolean hasAreas() {
        try (AreaDb helper = open();
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            // COUNT(*) always returns one row, so its value alone decides the answer.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Replaces the stored tree with the given one. */
    public static void saveAreas(List<ProvinceRes> provinces) {
        try (AreaDb helper = open()) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // The delete and all the inserts run in one transaction, so a failure part way through
            // leaves the old tree in place.
            db.beginTransaction();
            try {
                // Clears every level before the new tree is inserted.
                db.delete(TABLE, null, null);
                for (ProvinceRes province : provinces) {
                    insert(db, province, null, PROVINCE);
                    // A province or city without a child list is stored on its own.
                    if (province.getSubSysArea() == null) {
                        continue;
                    }
                    for (CityRes city : province.getSubSysArea()) {
                        insert(db, city, province.getId(), CITY);
                        if (city.getSubSysArea() == null) {
                            continue;
                        }
                        for (SubSysArea district : city.getSubSysArea()) {
                            insert(db, district, city.getId(), DISTRICT);
                        }
                    }
                }
                // Without this mark, endTransaction rolls everything back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Provinces and cities are passed in as SubSysArea too, so every level is read through getId
     * and getAreaName.
     */
    private static void insert(SQLiteDatabase db, SubSysArea area, String parentCode, int level) {
        ContentValues values = new ContentValues();
        values.put("code", area.getId());
        values.put("name", area.getAreaName());
        values.put("parent_code", parentCode);
        values.put("level", level);
        // A repeated code replaces the earlier row, so the name, parent and level of its last
        // occurrence are kept.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<AddrRecord> findProvinces() {
        return find("level = ?", String.valueOf(PROVINCE));
    }

    public static List<AddrRecord> findCitiesByProvince(String provinceCode) {
        return find("level = ? AND parent_code = ?", String.valueOf(CITY), provinceCode);
    }

    public static List<AddrRecord> findDistrictsByCity(String cityCode) {
        return find("level = ? AND parent_code = ?", String.valueOf(DISTRICT), cityCode);
    }

    /** The district of this name in the city of this name (as a map reports them), or null. */
    public static AddrRecord findDistrictByCity(String cityName, String districtName) {
        // Matches by name, not code: the district named districtName whose parent is any city
        // named cityName. When several match, the lowest code comes first.
        List<AddrRecord> records = find("level = ? AND name = ? AND parent_code IN (SELECT code FROM " + TABLE
                + " WHERE level = ? AND name = ?)", String.valueOf(DISTRICT), districtName, String.valueOf(CITY), cityName);
        if (records.isEmpty()) {
            return null;
        }
        AddrRecord record = records.get(0);
        // A district row carries only its city's code, so the city name passed in is filled in
        // here.
        record.cityName = cityName;
        return record;
    }

    private static List<AddrRecord> find(String selection, String... args) {
        List<AddrRecord> records = new ArrayList<>();
        try (AreaDb helper = open();
             Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "code")) {
            while (cursor.moveToNext()) {
                records.add(record(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return records;
    }

    /** A row as a record, its own level's code and name and its parent's code filled in. */
    private static AddrRecord record(String code, String name, String parentCode, int level) {
        AddrRecord record = new AddrRecord();
        record.code = code;
        record.name = name;
        // For example, a city row with code c and parent p gives provinceCode p, cityCode c and
        // its cityName, while provinceName is left as created.
        if (level == PROVINCE) {
            record.provinceCode = code;
            record.provinceName = name;
        } else if (level == CITY) {
            record.provinceCode = parentCode;
            record.cityCode = code;
            record.cityName = name;
        } else {
            record.cityCode = parentCode;
            record.areaCode = code;
            record.districtName = name;
        }
        return record;
    }
}
