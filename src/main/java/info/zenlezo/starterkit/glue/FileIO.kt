/*
 * Resolves relative paths against a data directory stored by initializeFileSystem and performs
 * File reads, writes, listing, creation and deletion on the result. Absolute paths bypass that
 * directory. gzip and ungzip carry text through GZIP and Base64 in opposite directions, so ungzip
 * reverses gzip.
 */
package info.zenlezo.starterkit.glue

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared by every resolveFile call, so relative paths follow the last value passed to
 * initializeFileSystem.
 */
private var dataDirectory: String = ""

fun initializeFileSystem(data: String) {
    dataDirectory = data
}

private fun resolveFile(name: String): File {
    val inFile = File(name)
    return if (inFile.isAbsolute) {
        inFile
    } else {
        File(dataDirectory, name)
    }
}

fun listDirectory(path: String, extension: String): List<String> {
    // listFiles gives null when the path is not a readable directory, which yields an empty list;
    // the extension is matched without its dot, e.g. "json".
    return resolveFile(path).listFiles()
        ?.filter { it.extension == extension }
        ?.map { it.absolutePath } ?: listOf()
}

fun createDirectory(path: String): Boolean {
    return resolveFile(path).mkdirs()
}

fun readFile(path: String): String {
    return resolveFile(path).readText()
}

fun writeFile(path: String, text: String) {
    resolveFile(path).writeText(text)
}

fun fileExists(path: String): Boolean {
    return resolveFile(path).exists()
}

fun deleteFile(path: String) {
    resolveFile(path).delete()
}

fun gzip(text: String): String {
    val stream = ByteArrayOutputStream()
    // Closing the writer through use finishes the GZIP trailer before toByteArray reads the bytes.
    GZIPOutputStream(stream).bufferedWriter(StandardCharsets.UTF_8).use { it.write(text) }
    return stream.toByteArray().encodeToBase64()
}

fun ungzip(text: String): String {
    // Decodes Base64, then gunzips and reads UTF-8; malformed Base64 throws
    // IllegalArgumentException.
    GZIPInputStream(text.decodeBase64ToByteArray().inputStream()).bufferedReader(StandardCharsets.UTF_8)
        .use { return it.readText() }
}

fun ByteArray.encodeToBase64(): String = Base64.getEncoder().encodeToString(this)

fun String.decodeBase64ToByteArray(): ByteArray = Base64.getDecoder().decode(this)
