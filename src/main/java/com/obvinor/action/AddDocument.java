/*
 * Copies the first file uploaded under the "document" field into a randomly numbered file inside a
 * fixed folder in the working directory, waits ten seconds, then deletes the file and the folder.
 * Any exception is printed and gives ERROR; otherwise message is set and SUCCESS returned.
 */
package com.obvinor.action;

import com.opensymphony.xwork2.Action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;

public class AddDocument implements Action{

    private String message;

    public String getMessage() {
        return message;
    }

    public String execute() throws Exception {

        try {

            // The cast throws unless the request is multipart, which leads to ERROR.
            MultiPartRequestWrapper req = (MultiPartRequestWrapper) ServletActionContext.getRequest();
            String folder = "123456";
            FileInputStream inputStream = new FileInputStream(req.getFiles("document")[0].getAbsolutePath());
            String path = null;

            File dir = new File(folder);	
            // The result is ignored, so an existing folder is simply reused.
            dir.mkdir();
            path = dir.getPath();

            // random file name inside the folder
            int rand = (int) (Math.random() * 100000);

            // The name ranges from 0 to 99999; for example, 0.123456 × 100000 truncates to 12345.
            File document = new File(path + File.separator + rand);
            OutputStream out = new FileOutputStream(document);
            //read from the upload & write to our file
            byte[] buffer = new byte[1024*4];
            int read = 0;
            while((read = inputStream.read(buffer)) != -1){
                // Only the bytes actually read are written, so a short final chunk is not padded.
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            inputStream.close();

            Thread.sleep(10000);
            File[] files = dir.listFiles(document::equals); // deleting file and folder after 10 seconds
            if(files != null){
                for(File file : files){
                    file.delete();
                }
            }
            // The folder is only removed if it is now empty.
            dir.delete();

        } catch (Exception e) {
            System.out.println(e);
            return ERROR;
        }
        // The message is only set on success, so getMessage returns null after ERROR.
        message = "it is added!";
        return SUCCESS;
    }
}
