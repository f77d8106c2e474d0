/*
 * Keeps the list it was given and rebinds every row on updateData. Each row is the platform's
 * simple list item, showing the file name with the keyword's first match in bold.
 */
package app.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LyricFile

/** Rows of lyric file names, the keyword in bold; a tap hands the file to the listener. */
class LyricFileAdapter(private val items: MutableList<LyricFile>, private val keyword: String) :
    RecyclerView.Adapter<LyricFileAdapter.Holder>() {
    private var listener: ((LyricFile) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: (LyricFile) -> Unit) {
        this.listener = listener
    }

    fun updateData(data: List<LyricFile>) {
        // Copied first, so passing the adapter's own list does not empty it when items is cleared.
        val fresh = data.toList()
        items.clear()
        items.addAll(fresh)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val name = SpannableString(item.name)
        // An empty keyword would match at 0 with zero length, so it is skipped. Otherwise the
        // first case-insensitive match is bolded: keyword lrc in Song.LRC gives start 5 and a span
        // from 5 to 8.
        val start = if (keyword.isEmpty()) -1 else item.name.indexOf(keyword, ignoreCase = true)
        if (start >= 0) name.setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.text.text = name
        holder.text.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount() = items.size
}
