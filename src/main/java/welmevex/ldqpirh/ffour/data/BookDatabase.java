/*
 * Reads book rows and listening-list rows from a SQLite file bundled in the app assets. Each query
 * opens the database through openDatabase, which copies data.db from the assets into the app's
 * databases folder on first use. It then runs one query, maps each row into an entity, and closes
 * the cursor and the database. When openDatabase returns null, the query returns an empty list.
 * Nothing is cached, so every call opens and closes the file again.
 */
package welmevex.ldqpirh.ffour.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.App;
import welmevex.ldqpirh.ffour.entity.DataModel;
import welmevex.ldqpirh.ffour.entity.Tab2Model;

public class BookDatabase {
    /**
     * Returns up to count rows starting at the zero-based offset start, using SQLite's "limit
     * offset, count" form. For example, (51, 30) yields rows 51 to 80. There is no order by, so
     * SQLite decides the row order. The type column is not read here, unlike in queryAllBooks.
     */
    public static List<Tab2Model> queryBooks(int start,int count){
        SQLiteDatabase sqLiteDatabase = new BookDatabase().openDatabase(App.getContext());
        if (sqLiteDatabase == null) return new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from bookmodel "+"limit ?,?",
                new String[]{""+start,""+count});
        List<Tab2Model> books=new ArrayList<>();
        // moveToFirst is false when there are no rows, so an empty result gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                Tab2Model tab2Model=new Tab2Model();
                tab2Model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                tab2Model.setImg(cursor.getString(cursor.getColumnIndex("img")));
                tab2Model.setZuozhe(cursor.getString(cursor.getColumnIndex("zuozhe")));
                tab2Model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                books.add(tab2Model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return books;
    }
    /**
     * Loads the whole bookmodel table, including the type column that queryBooks skips.
     */
    public static List<Tab2Model> queryAllBooks(){
        SQLiteDatabase sqLiteDatabase = new BookDatabase().openDatabase(App.getContext());
        if (sqLiteDatabase == null) return new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from bookmodel",null);
        List<Tab2Model> books=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Tab2Model tab2Model=new Tab2Model();
                tab2Model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                tab2Model.setImg(cursor.getString(cursor.getColumnIndex("img")));
                tab2Model.setZuozhe(cursor.getString(cursor.getColumnIndex("zuozhe")));
                tab2Model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                tab2Model.setType(cursor.getString(cursor.getColumnIndex("type")));
                books.add(tab2Model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return books;
    }
    /**
     * Every row of the listening lists, in id order.
     */
    public static List<DataModel> queryData(){
        return queryDataModels("select * from datamodel order by id",null);
    }
    /**
     * The rows of one listening list.
     */
    public static List<DataModel> queryDataList(String type){
        return queryDataModels("select * from datamodel where type = ?",new String[]{type});
    }
    /**
     * Shared by queryData and queryDataList. args is null when sql has no ? placeholders. A new
     * cursor starts before the first row, so moveToNext in the while loop visits each row, and the
     * list stays empty when there are no rows.
     */
    private static List<DataModel> queryDataModels(String sql,String[] args){
        SQLiteDatabase sqLiteDatabase = new BookDatabase().openDatabase(App.getContext());
        if (sqLiteDatabase == null) return new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(sql,args);
        List<DataModel> models=new ArrayList<>();
        while (cursor.moveToNext()) {
            DataModel dataModel=new DataModel();
            // Each name read here must be a column of datamodel; getColumnIndex gives -1 for a
            // name the table lacks.
            dataModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
            dataModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
            dataModel.setMiaoshu(cursor.getString(cursor.getColumnIndex("miaoshu")));
            dataModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            dataModel.setType(cursor.getString(cursor.getColumnIndex("type")));
            dataModel.setZhuyan(cursor.getString(cursor.getColumnIndex("zhuyan")));
            models.add(dataModel);
        }
        cursor.close();
        sqLiteDatabase.close();
        return models;
    }
    /**
     * Returns the database at databases/data.db under the app's data folder, copying it from the
     * assets first if the file is absent. It returns null if the copy fails. After a successful
     * copy it calls itself again. The file now exists, so that second call opens the file and
     * returns it.
     */
    public SQLiteDatabase openDatabase(Context context) {
        //获取data/data/xxx/databases目录
        String pathStr="/data/data/" + context.getPackageName() + "/databases";
        //获取data/data/xxx/databases目录下的数据库文件
        String fileStr=pathStr + "/" + "data.db";

        File file = new File(fileStr);
        //判断文件是否存在
        if(file.exists()){
            //存在则返回SQLiteDatabase对象
            Log.i("test","存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }

        //创建文件路径
        File pathFile=new File(pathStr);
        Log.i("test","pathStr="+pathFile);
        // mkdir creates only the last folder and returns false when it already exists, so a logged
        // failure can be harmless. The copy below still runs.
        boolean makedirs = pathFile.mkdir();
        Log.i("test",makedirs ? "创建成功":"创建失败");

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open("data.db");
            Log.i("test",""+is);
            fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int count = 0;

            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

            // These closes run only when the copy succeeds; the catch closes the streams after a
            // failure.
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A part copy is removed, so the next call copies the asset again; the caller gets
            // null here and the queries return no rows.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            file.delete();
            return null;
        }
        //返回数据库对象
        return openDatabase(context);
    }
}
