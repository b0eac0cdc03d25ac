package gartera;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads a playlist archive (.wb): lists its entries and unpacks them into a folder.
 */
public class ZipFileReader {

	/**
	 * One entry per archive entry, holding its name. An unreadable archive gives the entries read
	 * so far.
	 */
	public static ArrayList<String[]> getFiles(String zip)
	{
		ArrayList<String[]> list = new ArrayList<String[]>();
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zip)))
		{
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null)
			{
				// One-element rows, one per entry, in archive order.
				list.add(new String[] {entry.getName()});
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Writes every entry of the archive into dir, replacing files of the same name. A playlist
	 * archive is flat, so each entry is written under its last name part and stays inside dir.
	 */
	public static void extractToAll(String zip, String dir) throws FileNotFoundException, IOException
	{
		try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zip)))
		{
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null)
			{
				// Only the last name part is kept: "a/b.mp3" becomes dir/b.mp3, and entries
				// sharing a last part overwrite each other in archive order.
				File f = new File(dir, new File(entry.getName()).getName());
				if (entry.isDirectory())
				{
					f.mkdirs();
				}
				else
				{
					try (OutputStream out = new FileOutputStream(f))
					{
						// Reads only the current entry's data; closing out leaves zis open for the
						// next entry.
						copy(zis, out);
					}
				}
			}
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		int n;
		// Ends at end of stream; the caller closes both streams.
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
	}
}
