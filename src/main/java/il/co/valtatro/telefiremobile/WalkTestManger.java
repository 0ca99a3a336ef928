/*
 * Keeps a walk-test list in the app's private file "WalkTestList" as tagged entries, each ended by
 * "<I>". A separate count string lives in "WalkTestListCount", and the last panel and loop
 * selection in "WalkTestListLastEnterd". The constructor loads the list once, AddEvent appends an
 * entry and rewrites the whole file, and Clear empties both data files and the in-memory list.
 * SetLast clears everything whenever the panel and loop differ from the stored ones, so stored
 * results carry over only for a repeated selection.
 */
package il.co.valtatro.telefiremobile;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WalkTestManger {
    Context fileContext;
    ArrayList<String> list;

    public WalkTestManger(Context context)
    {
        fileContext = context;
        list = new ArrayList<String>();
        String TextItem;
        // A missing or unreadable file comes back as "", which leaves the list empty.
        TextItem = LoadFromFile("WalkTestList");
        if (TextItem.equals("") == false)
        {
            boolean f = false;
            int index = 0;
            String t;
            while (f == false) {
                int endi = TextItem.indexOf("<I>", index);
                if (endi == -1)
                    f = true;
                else {
                    t = TextItem.substring(index, endi);
                    list.add(t);
                    index = endi + 3;
                }
            }
        }
    }

    public void AddEvent(String Panel,String Loop, String Addres, String Description)
    {
        // Uses the same @L/@A/@D tags that WalkTest reads with GetItem, but has no @T type part.
        String AddTxt = "@L"+Loop+"$L"+"@A"+Addres+"$A"+"@D"+Description+"$D";
        list.add(AddTxt);
        String NewListString = "";
        // Rebuilds the full file text on every add, so the file always mirrors the whole list.
        for (int i=0; i < list.size();i++)
        {
            NewListString = NewListString+list.get(i) + "<I>";
        }
        SaveToFile("WalkTestList",NewListString);
    }

    public void Clear()
    {
        SaveToFile("WalkTestListCount", "");
        SaveToFile("WalkTestList", "");
        list.clear();
    }

    /**
     * Counts the in-memory list. This is separate from the string stored by SetCount.
     */
    public String GetDoneCount()
    {
        return Integer.toString(list.size());

    }
    public int DoneCount()
    {
        return list.size();

    }

    public String GetAll()
    {
        return LoadFromFile("WalkTestList");
    }

    public String GetItemPanel(int ID)
    {
        String TextItem = list.get(ID);
        // Returns the text before the first "<P>", or "1" when there is no "<P>".
        int AS = TextItem.indexOf("<P>", 0);
        if (AS == -1)
            return "1";
        return TextItem.substring(0, AS);
    }

    public String GetItemLoop(int ID)
    {
        String TextItem = list.get(ID);
        int AS = TextItem.indexOf("<P>", 0);
        if (AS == -1)
            return "1";
        // Returns the text between the first "<P>" and the next "<L>", or "1" if either marker is
        // absent.
        int BS = TextItem.indexOf("<L>", AS + 3);
        if (BS == -1)
            return "1";
        return  TextItem.substring(AS+3,BS);
    }

    public void SetCount(String C)
    {
        SaveToFile("WalkTestListCount", C);
    }

    public String GetCount()
    {
        String TextItem;
        TextItem = LoadFromFile("WalkTestListCount");
        // Returns "0" when the count file is missing or empty.
        if (TextItem.equals(""))
            return"0";
        else return TextItem;
    }

    public String LoadFromFile(String FileName) {
        try {
            FileInputStream fis = fileContext.openFileInput(FileName);
            try {
                // Reads once into a buffer sized by available(). Any exception is printed and the
                // method returns "".
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                return new String(buffer);
            }catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    public void  SaveToFile(String FileName,String Text) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces the file's contents. Failures are printed and swallowed, so
            // callers get no error.
            fos = fileContext.openFileOutput(FileName, Context.MODE_PRIVATE);
            try {
                fos.write(Text.getBytes());
                try {
                    fos.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void SetLast(String Panel,String Loop)
    {
        // For example, Panel "3" and Loop "10100000" give "@S3$P10100000". Any mismatch with the
        // stored key clears the list and count before the new key is saved.
        String PanelLoops = "@S" + Panel + "$P" + Loop;
        //if Last WALK is not done on this panel clear last walk count and data
        if (PanelLoops.equals(LoadFromFile("WalkTestListLastEnterd")) == false)
            Clear();
        SaveToFile("WalkTestListLastEnterd", PanelLoops);


    }


}
