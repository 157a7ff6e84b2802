/*
 * Copies the file at one path to another in 10 KB chunks. Both paths are fixed at construction,
 * and copyFile does the whole copy in one call, printing and then rethrowing any I/O failure.
 */
package com.renvivex.libcare.ui.chat.filecopy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 指定文件复制
 *
 */
public class FileCopier
{
	private String sourcePath,targetPath;

    public FileCopier(String fromFilePath, String toFilePath)
	{
		this.sourcePath = fromFilePath;
		this.targetPath = toFilePath;
	}

	/**
	 * 调用文件复制
	 */
	public void copyFile() throws FileNotFoundException, IOException
	{
		byte bt[] = new byte[1024 * 10];
		File  from = new File(sourcePath);
		File  to = new File(targetPath);
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try
		{
			// A missing source fails before any stream opens, so nothing is created at the target.
			if(!from.exists())
			{
				throw new FileNotFoundException("from file not found");
			}
			if(!to.exists())
			{
				to.createNewFile();
			}
			inputStream = new BufferedInputStream(new FileInputStream(from));
			// FileOutputStream truncates an existing target, so its old bytes are replaced rather
			// than appended to.
			outputStream = new BufferedOutputStream(new FileOutputStream(to));
			int len = 0;
			while ((len = inputStream.read(bt)) != -1)
			{
				outputStream.write(bt, 0, len);
			}
			outputStream.flush();
		} 
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if(inputStream != null)
			{
				// Close errors are only printed, so they never replace an exception already thrown
				// from the copy.
				try
				{
					inputStream.close();
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
			if(outputStream != null)
			{
				try
				{
					outputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
