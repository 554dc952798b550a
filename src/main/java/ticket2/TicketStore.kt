/*
 * Stores tickets as JSON files in a "ticketList" folder under a given directory, and answers
 * queries by scanning the file names in that folder. Each name holds a save time in milliseconds
 * and a title, joined by the platform path separator. getFileName and saveTicketFile write the
 * entries, while the lookup, listing, dedupe and expiry methods match on the title part or the
 * time part of each name. File text is read as UTF-8 and parsed into TicketData with Gson, and the
 * file's own name is copied onto the result.
 */
package ticket2

import com.google.gson.Gson
import logging.Logger
import app.ticket.mapper.TicketMapper
import net.sytador.common.data.models.ticket.SubTicketData
import net.sytador.common.data.models.ticket.TicketData
import net.sytador.common.domain.models.ticket.TicketState
import app.util3.DateUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TicketStore : TicketLocalDataSource {

    /**
     * Built on first use and then shared by every parseTicket call.
     */
    private val gsonInstance: Gson by lazy {
        Gson()
    }

    companion object {
        private val separator = File.pathSeparator
        private val delimiter = "_"
    }

    private fun getGson(): Gson {
        return gsonInstance
    }

    fun getTicketDir(parentDir: String): File = File(parentDir, "ticketList")

    // File names are "<timestamp><separator><title>.json"; these read the parts of the name without extension
    private fun firstPart(s: String) = s.split(separator).firstOrNull().orEmpty()

    private fun secondPart(s: String) = s.split(separator).getOrNull(1).orEmpty()

    /**
     * Takes the text after the first underscore of the title, so a createKey-style title "123_abc"
     * gives "abc". A title with no underscore gives an empty string.
     */
    private fun extractUserData(s: String) = secondPart(s).split(delimiter).getOrNull(1).orEmpty()

    /**
     * Keeps only ASCII letters, digits, '=' and '@', so "a.b c@d" becomes "abc@d". It is applied
     * to the user text in both createKey and listTickets, so the two sides match.
     */
    private fun sanitize(s: String) = s.replace("[^a-zA-Z0-9=@]".toRegex(), "")

    private fun convertConcertDate(isoDate: String, pattern: String): String {
        // Input that cannot be parsed is logged and replaced by the current time, so the result
        // may show today's date instead of failing.
        val date = runCatching { DateUtil.parseDate(isoDate, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'") }
            .onFailure { Logger.d(it) }
            .getOrElse { Date() }
        return SimpleDateFormat(pattern, Locale.JAPAN).apply {
            timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        }.format(date)
    }

    override fun saveTicketFile(parentDir: String, fileName: String, body: String): Boolean {
        val parent = getTicketDir(parentDir)
        // The mkdirs result is not checked, so a folder that cannot be made surfaces as a failed
        // write below.
        if (!parent.exists()) parent.mkdirs()
        // Any existing file with the same name is overwritten. Returns false, after logging, when
        // opening or writing throws.
        return runCatching {
            BufferedWriter(OutputStreamWriter(FileOutputStream(File(parent, fileName)), Charsets.UTF_8), 8192)
                .use { it.write(body) }
        }.onFailure { Logger.d(it) }.isSuccess
    }

    override fun deleteExpired(parentDir: String, expiredDate: String) {
        val parent = getTicketDir(parentDir)
        if (!parent.exists()) return
        runCatching {
            parent.listFiles()?.forEach { file ->
                if (firstPart(s = file.nameWithoutExtension) < expiredDate) file.delete()
            }
        }
    }

    override fun getTicketState(item: SubTicketData, date: String): TicketState {
        val concertDate = item.concertEndDate.orEmpty()
        // A missing flag counts as usable, and a missing end date becomes empty text.
        val usable = item.ticketUsable ?: true
        return resolveState(concertDate, usable, date)
    }

    override fun getFileName(ticketTitle: String): String {
        // Builds the name from the current time in milliseconds, for example "1700000000000" +
        // separator + "title.json".
        return "${getShiftedDate(shiftDays = 0).time}$separator$ticketTitle.json"
    }

    override fun hasTicket(parentDir: String, ticketName: String): Boolean {
        val ticketDir = getTicketDir(parentDir)
        if (!ticketDir.exists()) return false
        return ticketDir.listFiles()?.any { file -> secondPart(s = file.nameWithoutExtension) == ticketName } ?: false
    }

    override fun formatDate(date: Date): String {
        return DateUtil.formatDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")
    }

    override fun formatConcertDate(concertDate: String, format: String): String {
        return convertConcertDate(concertDate, format)
    }

    override fun getShiftedDate(shiftDays: Int): Date {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        if (shiftDays != 0) {
            calendar.add(Calendar.DATE, shiftDays)
        }
        return calendar.time
    }

    override fun removeDuplicates(parentDir: String, ticketName: String) {
        val ticketDir = getTicketDir(parentDir)
        if (!ticketDir.exists()) return
        runCatching {
            val files = ticketDir.listFiles()?.filter { file ->
                secondPart(file.nameWithoutExtension) == ticketName
            }
            if (files != null && files.size > 1) {
                // Deletes every match except the last one in the order listFiles returns them.
                // With zero or one match, nothing is deleted.
                files.take(files.size - 1).forEach { it.delete() }
            }
        }
    }

    override fun countUsableTickets(item: TicketData, date: String): Int {
        item.ticketList?.let { ticketList ->
            return ticketList.count {
                it.ticketState.orEmpty().run {
                    TicketMapper.parseState(this)
                } == TicketState.Enable && getTicketState(it, date) == TicketState.Enable
            }
        }

        return 0
    }

    override fun resolveState(concertDate: String, isUsable: Boolean, date: String): TicketState {
        // The dates are compared as strings. With date "2024-05-01", end "2024-06-01" and usable
        // set, the result is Enable. If not usable, the result is Used whatever the dates are. If
        // usable but the date is later than the end, or the end is empty, the result is Expired.
        return if (date <= concertDate && isUsable) {
            TicketState.Enable
        } else if (!isUsable) {
            TicketState.Used
        } else {
            TicketState.Expired
        }
    }

    override fun parseTicket(json: String): TicketData? {
        return runCatching {
            getGson().fromJson(json, TicketData::class.java)
        }
        .onFailure { Logger.d(it) }
        .getOrNull()
    }

    override fun listTickets(parentDir: String, userData: String, perPage: Int?): Pair<Int, List<TicketData>> {
        val ticketDir = getTicketDir(parentDir)
        if (!ticketDir.exists()) return Pair(0, emptyList())
        val result = mutableListOf<TicketData>()
        val filtered = sanitize(s = userData)
        // Newest first, ordered by the time part sorted as text.
        var files = ticketDir.listFiles()
            ?.filter { extractUserData(s = it.nameWithoutExtension) == filtered }
            ?.sortedBy { firstPart(s = it.nameWithoutExtension) }
            ?.reversed()
        var total = 0
        // Counts pages of ten, rounding up, so 23 files give a total of 3.
        files?.size?.let { size ->
            total = size / 10
            if (size % 10 > 0) {
                total += 1
            }
        }
        if (perPage != null && perPage > 0) {
            // perPage acts as a 1-based page number. For page 3 of 23 files, from is 20 and to is
            // 23. A page past the end gives no files, but the total is still returned.
            val from = 10 * (perPage - 1)
            val list = if (files.orEmpty().size > from) { // perPage가 첫번째 페이지(1)일 경우 from 은 0
                val size = files.orEmpty().size
                val to = size.let { if (from + 10 <= it) from + 10 else it }
                runCatching { files?.subList(from, to) }.getOrNull()
            } else null
            files = list
        }
        // A file that fails to read or parse is skipped silently.
        files?.forEach { file ->
            runCatching {
                val json = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192)
                    .use { it.readText() }
                parseTicket(json)?.let { result.add(it.copy(fileName = file.name)) }
            }
        }
        return Pair(total, result)
    }

    override fun createKey(concertNo: String, userData: String): String {
        val filtered = sanitize(s = userData)
        return "$concertNo$delimiter$filtered"
    }

    override fun findTicket(parentDir: String, ticketName: String): TicketData? {
        val ticketDir = getTicketDir(parentDir)
        if (!ticketDir.exists()) return null

        // Takes the first title match in listing order. Returns null if there is no match or if
        // reading or parsing fails.
        val file = ticketDir.listFiles()?.firstOrNull {
            secondPart(s = it.nameWithoutExtension) == ticketName
        } ?: return null
        return runCatching {
            val json = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192)
                .use { it.readText() }
            parseTicket(json)?.copy(fileName = file.name)
        }.getOrNull()
    }
}
