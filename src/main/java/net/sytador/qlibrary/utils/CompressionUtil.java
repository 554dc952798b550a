/*
 * Zips files or directory trees into ZIP archives and extracts archives into directories using
 * Apache Commons Compress. Every zip overload ends in zip(File, OutputStream, String, boolean) and
 * every unzip overload ends in unzip(InputStream, File, String). Missing arguments default to the
 * platform charset and to the source's parent directory. Extraction from a File holds a shared
 * lock on the archive, and each extracted file is written under an exclusive lock. Entry names
 * pass through removeFileExtentsion, so image entries are written with a ".dat" suffix.
 */
package net.sytador.qlibrary.utils;

import logging.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.Stack;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class CompressionUtil {

	/**
	 * Static and false here, so the debug messages stay silent for all instances.
	 */
	private static boolean debug = false;

	private static void debug(String msg) {
		if (debug) {
			System.out.println(msg);
		}
	}

	/**
	 * Builds a ZIP entry name relative to baseDir by cutting its absolute-path prefix, e.g.
	 * baseDir /a and file /a/b/c.txt give "b/c.txt", and directory /a/b gives "b/"; f must lie
	 * under baseDir for the cut to be meaningful.
	 */
	private String toPath(File baseDir, File f) {
		String path = f.getAbsolutePath().substring(baseDir.getAbsolutePath().length())
			.replace(File.separatorChar, '/');

		if (path.startsWith("/")){
			path = path.substring(1);
		}

		if (f.isDirectory() && !path.endsWith("/")) {
			return path + "/";
		} else {
			return path;
		}
	}

	/**
	 * Despite its name this appends rather than removes: a name containing .jpg, .png or .gif in
	 * either case, and not already containing ".dat", gets ".dat" added, e.g. "img/a.png" becomes
	 * "img/a.png.dat".
	 */
	public String removeFileExtentsion(String inputFileName) {
		String returnFileName = inputFileName;
		if (!returnFileName.contains(".dat")) {
            if (returnFileName.contains(".jpg") || returnFileName.contains(".JPG")) {
                returnFileName += ".dat";
            }
            if (returnFileName.contains(".png") || returnFileName.contains(".PNG")) {
                returnFileName += ".dat";
            }
            if (returnFileName.contains(".gif") || returnFileName.contains(".GIF")) {
                returnFileName += ".dat";
            }
        }
		return returnFileName;
	}

	/**
	 * zip 을 바로 푼다.
	 */
	public void unzip(File zipFile) throws IOException {
		unzip(zipFile, Charset.defaultCharset().name());
	}

	/**
	 * 디렉토리를 zip한다. 단 하위 디렉토리 기준이다
	 */
	public void zip(File source) throws IOException {
		zip(source, Charset.defaultCharset().name(), true);
	}

	/**
	 * zip 을 바로 푼다.
	 */
	public void unzip(File zipFile, String encoding) throws IOException {
		// Extracts next to the archive itself.
		unzip(zipFile, zipFile.getParentFile(), encoding);
	}

	/**
	 * 디렉토리를 zip한다. 단 옵션에따라 기준이 틀려진다
	 */
	public void zip(File source, boolean includeRoot) throws IOException {
		zip(source, Charset.defaultCharset().name(), includeRoot);
	}

	/**
	 * zip을 해당 디렉토리에 푼다.
	 */
	public void unzip(File zipFile, File destDir) throws IOException {
		// Unlike the encoding overload, this takes no file lock; try-with-resources closes the
		// stream.
		try (FileInputStream is = new FileInputStream(zipFile)) {
			unzip(is, destDir, Charset.defaultCharset().name());
		}
	}

	/**
	 * 디렉토리를 zip한다. 단 하위 디렉토리 기준이다
	 */
	public void zip(File source, String encoding, boolean includeRoot) throws IOException {
		zip(source, source.getParentFile(), encoding, includeRoot);
	}

	/**
	 * zip을 해당 인코딩을 이용하여 해당 디렉토리에 푼다.
	 */
	public void unzip(File zipFile, File destDir, String encoding) throws IOException {
		// Takes a shared lock over the whole file so other processes that lock it cannot write
		// while it is read.
		FileInputStream is = null;
		FileLock lock = null;
		try {
			is = new FileInputStream(zipFile);
			// Closing the stream, which unzip does when it finishes, also releases the lock.
			// IOExceptions are logged and rethrown unchanged.
			lock = is.getChannel().lock(0L, Long.MAX_VALUE, true);
			if (lock == null) {
				throw new IOException("File is already locked!");
			}
			unzip(is, destDir, encoding);
		} catch (IOException e) {
            Logger.d(e);
			throw e;
		} finally {
			// The lock is released before the stream closes, and the IOException from the try
			// block is rethrown after cleanup.
			if (lock != null && lock.isValid()) {
				lock.release();
			}
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * 특정 디렉토리는 zip를 outputstream으로 출력한다.
	 */
	public void zip(File source, OutputStream out) throws IOException {
		zip(source, out, Charset.defaultCharset().name(), true);
	}

	/**
	 * 해당디렉토리에 zip파일을 만든다.
	 */
	public void zip(File source, File destDir, String encoding, boolean includeRoot) throws IOException {
        // Files lose their last extension and directories keep their name, e.g. "report.txt" gives
        // "report.zip", "docs" gives "docs.zip", and ".bashrc" (dot at index 0) gives
        // ".bashrc.zip".
        String zipName = source.getName();

        if (!source.isDirectory()) {
        	int lastIndex = zipName.lastIndexOf(".");
        	if (lastIndex > 0) {
        		zipName = zipName.substring(0, lastIndex);
        	}
        }

        zipName = zipName + ".zip";
        File destFile = new File(destDir, zipName);

        // An existing archive of the same name is overwritten, because FileOutputStream truncates
        // it.
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
		try (FileOutputStream fos = new FileOutputStream(destFile)) {
			zip(source, fos, encoding, includeRoot);
		}
	}

	/**
	 * 특정 디렉토리는 zip를 outputstream으로 출력한다.
	 */
	public void zip(File source, OutputStream out, String encoding, boolean includeRoot) throws IOException {
		ZipArchiveOutputStream zos = new ZipArchiveOutputStream(out);
		zos.setEncoding(encoding);
		byte[] buffer = new byte[8192];
		// Depth-first traversal with an explicit stack instead of recursion; rootFile decides the
		// prefix cut from each entry name.
		Stack<File> st = new Stack<>();
		File rootFile;
		if (source.isDirectory()) {
			// 특정 디렉토리 시작
			if (includeRoot) {
				// With includeRoot the parent is the base, so entries keep the source name as
				// prefix, e.g. "docs/a.txt"; otherwise they start at "a.txt".
				st.push(source);
				rootFile = source.getAbsoluteFile().getParentFile();
			} else {
				// listFiles returns null when the directory cannot be read, which would make the
				// loop throw.
				File[] children = source.listFiles();
				for (int i = 0; i < children.length; i++) {
					st.push(children[i]);
				}
				rootFile = source;
			}
		} else {
			st.push(source);
			rootFile = source.getAbsoluteFile().getParentFile();
		}

		// Only files become entries; directories are just expanded, so empty directories do not
		// appear in the archive.
		while (!st.isEmpty()) {
			File f = st.pop();
			String path = toPath(rootFile, f);
			if (f.isDirectory()) {
				debug("dir  : " + path);
				File[] children = f.listFiles();
				for (int i = 0; i < children.length; i++) {
					if (children[i].isDirectory()) {
						st.push(children[i]);
					} else {
						// Files go to the bottom of the stack and directories to the top, so
						// pending directories are expanded before the queued files are written.
						st.add(0, children[i]);
					}
				}
			} else {
				debug("file : " + path);
				// Each entry must be opened, filled and closed in this order before the next
				// putArchiveEntry.
				ZipArchiveEntry ze = new ZipArchiveEntry(path);
				zos.putArchiveEntry(ze);
				try (FileInputStream in = new FileInputStream(f)) {
					int len;
					while ((len = in.read(buffer, 0, buffer.length)) >= 0) {
						zos.write(buffer, 0, len);
					}
				} catch (Exception e) {
                    Logger.d(e);
					throw e;
				}
				zos.closeArchiveEntry();
			}
		}
		// Finishing the archive writes its central directory; without it the output is not a
		// readable ZIP.
		zos.close();
	}

	/**
	 * zip를 해당 디렉토리에 푼다.
	 */
	public void unzip(InputStream in, File destDir) throws IOException {
		unzip(in, destDir, Charset.defaultCharset().name());
	}

	/**
	 * zip을 해당 인코딩을 이용하여 해당 디렉토리에 푼다.
	 */
	public void unzip(InputStream in, File baseDestDir, String encoding) throws IOException {
        OutputStream out = null;
		FileOutputStream fileOut = null;
        FileLock lock = null;
		try {

			byte[] buffer = new byte[8192];
			// The false argument tells the stream not to use Unicode extra fields for names, so
			// the given encoding alone decodes entry names.
			ZipArchiveInputStream zis = new ZipArchiveInputStream(in, encoding, false);
			ZipArchiveEntry ze;
			int len;
			File tmpFile;
			// Canonical form resolves ".." and links, so the containment test compares real
			// locations.
			String destPath = baseDestDir.getCanonicalPath();
			while ((ze = zis.getNextZipEntry()) != null) {
				// The ".dat" renaming happens before the containment check, so the check applies
				// to the name actually written.
				String fileName = removeFileExtentsion(ze.getName());
				tmpFile = new File(baseDestDir, fileName);
				// entries must not resolve to a location outside the target directory
				String entryPath = tmpFile.getCanonicalPath();
				// Rejects traversal, e.g. with destination /out, entry "../x" resolves to /x and
				// aborts the whole extraction.
				if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
					throw new IOException("Entry is outside of the target dir: " + fileName);
				}
				if (ze.isDirectory()) {
					tmpFile.mkdirs();
					debug("dir  : " + fileName);
				} else {
					// A file entry's parent directories are created if missing, since archives
					// need not contain directory entries.
					tmpFile.getParentFile().mkdirs();
					tmpFile.createNewFile();
                    // Reset per entry so the finally block never releases a previous entry's lock.
                    lock = null;
                    try {
                        fileOut = new FileOutputStream(tmpFile);
                        // Exclusive lock held while the entry's bytes are copied; zis.read returns
                        // -1 at the end of the current entry.
                        lock = fileOut.getChannel().lock();
                        out = new BufferedOutputStream(fileOut);
                        if (lock != null) {
                            while ((len = zis.read(buffer)) >= 0) {
                                out.write(buffer, 0, len);
                            }
                            debug("file : " + fileName);
                        } else {
                            throw new IOException("File is already locked!");
                        }
                    } catch (IOException | Error e) {
                        Logger.d(e);
                        throw e;
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                        if (out != null) {
                            out.close();
                        }
                        if (fileOut != null) {
                            fileOut.close();
                        }
                    }
				}
			}
			zis.close();
		} catch (IOException e) {
            throw e;
		}
	}
}
