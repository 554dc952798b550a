/*
 * Creates a new MyContentsRepository from the context, Gson and ContentsManager2 on each call,
 * exposed as RetainedComponentHolder.
 */
package app.di

import android.content.Context
import com.google.gson.Gson
import net.sytador.common.mymain.MyContentsRepository
import net.sytador.common.mymain.RetainedComponentHolder
import net.sytador.qlibrary.contents.ContentsManager2

class MyMainModule2 {
    fun provideMyMainRepository(
        context: Context,
        gson: Gson,
        contentsManager2: ContentsManager2
    ): RetainedComponentHolder {
        return MyContentsRepository(context, gson, contentsManager2)
    }
}
