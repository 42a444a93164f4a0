/*
 * Appends each log string as one line to a named file, opening and closing the file for every
 * write so that nothing stays open between entries.
 */
package com.sollaza.riskradar.framework.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileLogger extends Logger {
	
	private String fileName;

	public FileLogger() {
		super();
	}
	public FileLogger(String aFileName) {
		this();
		setFileName(aFileName);
	}

private FileWriter createFileWriter() throws IOException {
   return new FileWriter(getFileName(), true);
}
public String getFileName() {
   return fileName;
}
/**
 * If the file cannot be opened, its parent directories are created and the open is tried once
 * more. A bare file name has no parent, so the original exception is rethrown.
 */
private FileWriter getFileWriter() throws IOException {
   try {
      return createFileWriter();
   } catch (FileNotFoundException ex) {
      // create the missing log directory and retry
      File aFile = new File(getFileName()).getParentFile();
      if (aFile == null) throw ex;
      aFile.mkdirs();
      return createFileWriter();
   }
}

public void setFileName(String newFileName) {
	fileName = newFileName;
}
protected boolean writeToLog(String s) {
	FileWriter fw = null;
	try {
		fw = getFileWriter();
		fw.write(s + "\n");
		return true;
	} catch (IOException ex) {
		return false;
	} finally {
	   try{fw.close();}catch(Exception ex){}
	}
}
}
