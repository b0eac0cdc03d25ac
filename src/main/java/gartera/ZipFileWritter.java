package gartera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a playlist archive (.wb). Each added file is stored under its own name, so the file may
 * be deleted right after addFile.
 */
public class ZipFileWritter {

	private ZipOutputStream zos;

	public ZipFileWritter(String zipPath) throws IOException
	{
		zos = new ZipOutputStream(new FileOutputStream(zipPath));
	}

	public void addFile(String path) throws IOException
	{
		File f = new File(path);
		// No folder part is kept; two files with one name make putNextEntry throw a
		// duplicate-entry ZipException.
		zos.putNextEntry(new ZipEntry(f.getName()));
		try (InputStream in = new FileInputStream(f))
		{
			ZipFileReader.copy(in, zos);
		}
		zos.closeEntry();
	}

	public void close() throws IOException
	{
		// Writes the archive directory; an archive that is never closed cannot be read back.
		zos.close();
	}
}
