/*
 * Keeps a user table as seven parallel lists, one per field, where index i in every list belongs
 * to the same user. Add appends to all seven together and Clear empties all seven, which keeps the
 * lists the same length. The phone number acts as the key, and Add ignores a phone already
 * present. Users whose job is "TEC" can be left out of counting and indexing through a Mode
 * argument, and SearchPhone reports whether a phone belongs to such a user.
 */
package il.co.valtatro.telefiremobile;

import java.util.ArrayList;

public class UsersList {

    ArrayList<String> Phonelist = new ArrayList<String>();
    ArrayList<String> Namelist = new ArrayList<String>();
    ArrayList<String> Maillist = new ArrayList<String>();
    ArrayList<String> Joblist = new ArrayList<String>();
    ArrayList<String> Passwordlist = new ArrayList<String>();
    ArrayList<String> Addresslist = new ArrayList<String>();
    ArrayList<String> ValidList = new ArrayList<String>();

    /**
     * Linear scan with equals on Phone; a duplicate leaves the existing record untouched even if
     * its other fields differ.
     */
    public void Add(String Phone, String Name, String Mail, String Job,String Password,String Address,String Valid)
    {
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return;
            }
        }
        Phonelist.add(Phone);
        Namelist.add(Name);
        Maillist.add(Mail);
        Joblist.add(Job);
        Passwordlist.add(Password);
        Addresslist.add(Address);
        ValidList.add(Valid);
    }

    public void Clear()
    {
        Phonelist.clear();
        Namelist.clear();
        Maillist.clear();
        Joblist.clear();
        Passwordlist.clear();
        Addresslist.clear();
        ValidList.clear();
    }

    public int GetCount()
    {
        return Phonelist.size();
    }
    /**
     * Mode 0 counts every user; any other mode counts only users whose job is not "TEC". Example:
     * jobs [TEC, A, B] give 3 for mode 0 and 2 otherwise.
     */
    public int GetNonTechCount(int Mode)
    {
        if (Mode == 0) {
            return GetCount();
        } else
        {
            int count=0;
            for (int i=0; i< Joblist.size(); i++) {
                if (Joblist.get(i).equals("TEC") == false) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Maps position i among non-"TEC" users to an index in the full lists, so callers can walk
     * 0..GetNonTechCount(Mode)-1; mode 0 returns i unchanged. With jobs [TEC, A, TEC, B], i=1
     * returns 3. For i past the non-"TEC" count it returns 0, which is also a valid index.
     */
    public int GetIndexOfNonTech(int i,int Mode)
    {
        if (Mode == 0) {
            return i;
        } else {
            int count = 0;
            for (int j = 0; j < Joblist.size(); j++) {
                if (Joblist.get(j).equals("TEC") == false) {
                    if (count == i) {
                        return j;
                    }
                    count++;
                }
            }
            return 0;
        }
    }

    /**
     * These indexed getters throw IndexOutOfBoundsException for an index outside 0..GetCount()-1.
     */
    public String GetPhone(int i)
    {
        return Phonelist.get(i);
    }

    public String GetName(int i)
    {
        return Namelist.get(i);
    }
    public String GetMail(int i)
    {
        return Maillist.get(i);
    }
    public String GetJob(int i)
    {
        return Joblist.get(i);
    }
    public String GetPassword(int i)
    {
        return Passwordlist.get(i);
    }
    public String GetAddress(int i)
    {
        return Addresslist.get(i);
    }
    public String GetValid(int i)
    {
        return ValidList.get(i);
    }

    /**
     * Returns 0 when the phone is absent, 2 when its user's job is "TEC", and 1 for any other
     * user; the size check only shortcuts the empty case.
     */
    public int SearchPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return 0;
        }

        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                if (GetJob(i).equals("TEC")) {
                    return 2;
                }
                else
                {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * The ByPhone lookups return the field of the matching phone, or an empty string when there is
     * none, which can't be told apart from a stored empty field.
     */
    public String GetNameByPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return "";
        }
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return GetName(i);
            }
        }
        return "";
    }

    public String GetMailByPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return "";
        }
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return GetMail(i);
            }
        }
        return "";
    }

    public String GetAddressByPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return "";
        }
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return GetAddress(i);
            }
        }
        return "";
    }

    public String GetJobByPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return "";
        }
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return GetJob(i);
            }
        }
        return "";
    }

    public String GetPasswordByPhone(String Phone)
    {
        if (Phonelist.size() ==0) {
            return "";
        }
        for (int i=0; i< Phonelist.size(); i++) {
            if (Phonelist.get(i).equals(Phone)) {
                return GetPassword(i);
            }
        }
        return "";
    }
}
