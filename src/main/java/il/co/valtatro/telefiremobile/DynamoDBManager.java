package il.co.valtatro.telefiremobile;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedQueryList;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedScanList;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Every member is static, so the cached lists below are shared by all callers and are replaced
 * wholesale on each refresh rather than updated per site.
 */
public class DynamoDBManager {

    /**
     * Device rows for the sites picked by the last getSitesForUser or getSitesForClient call.
     * Entry i belongs with statustList entry i, and the Get* accessors index into it.
     */
    private  static ArrayList<UserPreference>  resultList;
    /**
     * Every row of the device table, refilled by CreateAllMcomList. getSiteRecord searches it by
     * MAC, so it must be filled before that lookup runs.
     */
    private  static ArrayList<UserPreference>  AllresultList;
    /**
     * Connection flag per MAC from the com-status table, refilled by BuildCommStatusList and
     * searched by isConnect.
     */
    private  static ArrayList<ComStatusOfAllSitesPerClient> ComStatusOfAllSitesPerClientList;
    /**
     * Packed status string per MAC, refilled by BuildStatusList and searched by
     * getSiteStatusRecord.
     */
    private  static ArrayList<StatusOfAllSitesPerClient> StatusOfAllSitesPerClientList;
    /**
     * Takes the ClientID of the first valid link that getSitesForUser finds. It is only written
     * while still empty, so later calls keep the first value.
     */
    private static  String CurClientID="";
    /**
     * One StatusRes per entry of resultList, in the same order. Each matched site always appends
     * exactly one entry, a placeholder if need be, so the two lists stay the same length.
     */
    private static  ArrayList<StatusRes>  statustList;

    /**
     * Returns 200 when no user row exists for the phone. It returns 2 or 3 when the row's ClientID
     * and phone match, the password hashes to the stored value, the type is "TEC" and Valid is
     * "Yes": 2 when AdminUserName is "AllSitesPerThisInst", else 3. Any other outcome, including a
     * service error, gives 0. On success it also copies the row's UserJob into
     * MainActivity.SuspendedNotification.
     */
    public static int checkEndUsersPassword(String Password,String Phone, String ClientID)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        // The region is set on the client returned by ddb() before every mapper is built. Each
        // method below repeats this step.
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);

        // Define attribute name-to-value maps that correspond to your table indexes.
        HashMap<String, AttributeValue> idValue = new HashMap<String, AttributeValue>();
        idValue.put(":val1", new AttributeValue().withS(Phone  ));

        EndUserPreference userPreference = new EndUserPreference();
        // Phone is the end-user table's hash key, so a hash-key query built from this object
        // returns the row for that phone, if there is one.
        userPreference.setPhone(Phone);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(userPreference);

        try {
            PaginatedQueryList<EndUserPreference> result = mapper.query(EndUserPreference.class, queryExpression);
            // A distinct code for an unknown phone lets the caller tell "no such user" apart from
            // a rejected login, which is 0.
            if (result.size()==0)
                return  200;

            for (EndUserPreference obj : result) {
                // A row whose ClientID differs is skipped, and the loop ends with the final return
                // 0, so a phone registered under another client is rejected.
                if ((obj.ClientID.equals(ClientID))&&(obj.Phone.equals(Phone))) {
                    // The two dangling elses pair from the inside out. The first belongs to the
                    // type and validity check, the second to this password check, and both return
                    // 0.
                    if (checkEncPassword(Password,obj.EncPassword,obj.SaltString))
                    if ((obj.UserType.equals("TEC"))&&(obj.Valid.equals("Yes"))) {
                        // This write happens only on a successful login, so a failed attempt
                        // leaves the previous value in place.
                        MainActivity.SuspendedNotification = obj.UserJob;
                        if (obj.AdminUserName.equals("AllSitesPerThisInst"))
                            return 2;
                        return 3;
                    }
                    else
                        return 0;
                    else
                    return 0;
                }
            }
        }
        catch (AmazonServiceException ex) {
            // After the credential handling the method falls through to return 0, the same code as
            // a wrong password.
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return 0;
    }

    /**
     * Recomputes the hash from the typed password and the row's salt using the same settings as
     * EncPassword (1000 iterations, 32-byte key) and compares the Base64 strings. If those
     * settings change in only one place, every stored password stops matching. Crypto setup
     * exceptions are printed and give false.
     */
    private  static  boolean  checkEncPassword(String Password, String EncPassword, String Salt)
    {
        try {
            if (EncPassword.equals(pbkdf2(Password, Salt, 1000, 32)))
                return true;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return  false;
    }

    /**
     * PBKDF2 with HMAC-SHA1. keySize is in bytes and is turned into bits for PBEKeySpec, so 32
     * becomes 256 bits. The salt string becomes bytes via getBytes(), the platform default
     * charset, so the same charset must be in use when the hash is made and when it is checked.
     */
    public static String pbkdf2(String password, String salt, int iterations, int keySize)
            throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        final char[] chars = password.toCharArray();
        final PBEKeySpec spec = new PBEKeySpec(chars, salt.getBytes(), iterations, keySize * 8);
        final SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

        return toBase64(skf.generateSecret(spec).getEncoded());
    }

    private static String toBase64(byte[] array)
    {
        // Standard Base64 with padding. The 32-byte key this class asks for always encodes to 44
        // characters, the last of which is one "=", because 32 bytes are ten full 3-byte groups
        // plus 2 leftover bytes.
        return Base64.getEncoder().encodeToString(array);

    }
    /**
     * Linear search that returns the first device row whose MacAddress equals mac, or null. It
     * depends on CreateAllMcomList having run, since it reads AllresultList.
     */
    private static UserPreference getSiteRecord(String mac)
    {
        for (int i=0;i<AllresultList.size();i++)
            if (AllresultList.get(i).MacAddress.equals(mac))
                return AllresultList.get(i);
        return null;
    }
    /**
     * Full scan of the device table into AllresultList. The list is replaced before the scan, so
     * after a service error it holds only the rows read before the failure, possibly none.
     */
    private static void CreateAllMcomList()
    {
        AllresultList = new ArrayList<>();
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            // The paginated list fetches further pages lazily while the loop iterates, so read
            // errors can also surface inside the loop. They are caught by the same handler.
            PaginatedScanList<UserPreference> result = mapper.scan(UserPreference.class, scanExpression);
            for (UserPreference obj : result)
                AllresultList.add(obj);
        } catch (AmazonServiceException ex)
        {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Returns how many sites are validly linked to the phone and leaves their device rows and
     * status entries in resultList and statustList. The order matters: the device list, all status
     * strings and the connection flags must be loaded before the link scan, because each matched
     * link looks them up by MAC. The return value equals the size of both lists on success.
     */
    public static int getSitesForUser(String Phone)
    {
        int NumSites=0;

        CreateAllMcomList(); // create All Mcomlist

        // "000000" is the wildcard in BuildStatusList, so status rows of every client are kept.
        // The links scanned below can point at sites of any client.
        BuildStatusList("000000");
        BuildCommStatusList();
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<SubUsersSites> result = mapper.scan(SubUsersSites.class, scanExpression);
            // The lists are created only after mapper.scan returns. A failure in the scan call
            // itself therefore leaves the previous call's lists in place, while a failure during
            // iteration leaves them partly filled.
            statustList = new ArrayList<>();
            resultList = new ArrayList<>();
            for (SubUsersSites obj : result)
            {
                if (obj.Phone.equals(Phone))
                    // A link whose site has no device record (or none could be read) is left out.
                    if (obj.Valid.equals("Yes") && getSiteRecord(obj.MacID) != null) {
                            resultList.add(getSiteRecord(obj.MacID));
                            // Only the first qualifying link sets this, so a user linked under
                            // several clients gets the ClientID of whichever link the scan returns
                            // first.
                            if (CurClientID.equals(""))
                                CurClientID=obj.ClientID;
                        // "Not Found" is the sentinel from getSiteStatusRecord for a MAC with no
                        // status row, and it is compared as an exact string here.
                        String StatusRec= getSiteStatusRecord(obj.MacID);

                        if (!StatusRec.equals("Not Found"))
                        {
                            StatusRes aStatusRes = new StatusRes();

                            // Each letter matches a tag written by BuildStatusList: a alarms, b
                            // SystemOk, c troubles, d disables, e supervisory, f test, g stat, h
                            // date, m Maintenance. Tag v carries the row's SiteName, which ends up
                            // in ver. A tag that is missing reads as "0", and a stored null reads
                            // as "??".
                            aStatusRes.Alarms=GetParFromString(StatusRec,"a");
                            aStatusRes.SystemOk=GetParFromString(StatusRec,"b");
                            aStatusRes.troubles=GetParFromString(StatusRec,"c");
                            aStatusRes.disables=GetParFromString(StatusRec,"d");
                            aStatusRes.supervisory=GetParFromString(StatusRec,"e");
                            aStatusRes.test=GetParFromString(StatusRec,"f");
                            aStatusRes.stat=GetParFromString(StatusRec,"g");
                            aStatusRes.date=GetParFromString(StatusRec,"h");
                            aStatusRes.ver=GetParFromString(StatusRec,"v");
                            aStatusRes.mac=obj.MacID ;
                            aStatusRes.Maintenance=GetParFromString(StatusRec,"m") ;

                            // If SystemOk contains "Error", SystemOk and ver are kept and the six
                            // counters are blanked. Otherwise a site that isConnect reports as
                            // offline has every shown field blanked to "??", and only date, mac
                            // and Maintenance stay.
                            if (!aStatusRes.SystemOk.contains("Error"))
                            {
                                // isConnect also returns false for a MAC absent from the
                                // com-status table, so such a site is shown as disconnected.
                                if (!isConnect(aStatusRes.mac))
                                {
                                    aStatusRes.Alarms="??";
                                    aStatusRes.SystemOk="??";
                                    aStatusRes.troubles="??";
                                    aStatusRes.disables="??";
                                    aStatusRes.supervisory="??";
                                    aStatusRes.test="??";
                                    aStatusRes.stat="??";
                                    aStatusRes.ver="??";
                                }
                            }
                            else {
                                aStatusRes.Alarms = "??";
                                aStatusRes.troubles = "??";
                                aStatusRes.disables = "??";
                                aStatusRes.supervisory = "??";
                                aStatusRes.test = "??";
                                aStatusRes.stat = "??";
                            }

                            statustList.add(aStatusRes)  ;
                        }
                        else
                        {
                            // The placeholder is still appended so that statustList stays aligned
                            // with resultList. Its mac, date and Maintenance remain null, so
                            // GetSitemac returns null for it, while GetSiteStatus gives the
                            // disconnected label because SystemOk is "??".
                            StatusRes aStatusRes = new StatusRes();
                            aStatusRes.Alarms="??";
                            aStatusRes.SystemOk="??";
                            aStatusRes.troubles="??";
                            aStatusRes.disables="??";
                            aStatusRes.supervisory="??";
                            aStatusRes.test="??";
                            aStatusRes.stat="??";
                            aStatusRes.ver="??";
                            statustList.add(aStatusRes)  ;
                        }
                        NumSites++ ;
                    }
            }
        } catch (AmazonServiceException ex)
        {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return NumSites;
    }
    /**
     * Selects device rows whose CilentID equals clientid, from a fresh full scan rather than the
     * cached AllresultList. It builds the same parallel resultList and statustList as
     * getSitesForUser. Status strings are loaded for this client only, and CurClientID is not
     * touched.
     */
    public static int getSitesForClient(String clientid,String Phone)
    {
        int NumSites=0;
        BuildStatusList(clientid);
        BuildCommStatusList();
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<UserPreference> result = mapper.scan(UserPreference.class, scanExpression);
            resultList = new ArrayList<>();
            statustList = new ArrayList<>();
            for (UserPreference obj : result) {
                // Every matching device row is counted, with no link or Valid check, unlike
                // getSitesForUser.
                if (obj.CilentID.equals(clientid)) {
                    resultList.add(obj);
                    String StatusRec= getSiteStatusRecord(obj.MacAddress);

                    // The tag mapping and the masking rules are the same as in getSitesForUser,
                    // and a site without a status row again gets an all-"??" placeholder to keep
                    // the indexes aligned.
                    if (!StatusRec.equals("Not Found"))
                    {
                        StatusRes aStatusRes = new StatusRes();

                        aStatusRes.Alarms=GetParFromString(StatusRec,"a");
                        aStatusRes.SystemOk=GetParFromString(StatusRec,"b");
                        aStatusRes.troubles=GetParFromString(StatusRec,"c");
                        aStatusRes.disables=GetParFromString(StatusRec,"d");
                        aStatusRes.supervisory=GetParFromString(StatusRec,"e");
                        aStatusRes.test=GetParFromString(StatusRec,"f");
                        aStatusRes.stat=GetParFromString(StatusRec,"g");
                        aStatusRes.date=GetParFromString(StatusRec,"h");
                        aStatusRes.ver=GetParFromString(StatusRec,"v");
                        aStatusRes.mac=obj.MacAddress ;
                        aStatusRes.Maintenance=GetParFromString(StatusRec,"m") ;

                        if (!aStatusRes.SystemOk.contains("Error"))
                        {
                            if (!isConnect(aStatusRes.mac))
                            {
                                aStatusRes.Alarms="??";
                                aStatusRes.SystemOk="??";
                                aStatusRes.troubles="??";
                                aStatusRes.disables="??";
                                aStatusRes.supervisory="??";
                                aStatusRes.test="??";
                                aStatusRes.stat="??";
                                aStatusRes.ver="??";
                            }
                        }
                        else {
                            aStatusRes.Alarms = "??";
                            aStatusRes.troubles = "??";
                            aStatusRes.disables = "??";
                            aStatusRes.supervisory = "??";
                            aStatusRes.test = "??";
                            aStatusRes.stat = "??";
                        }

                        statustList.add(aStatusRes)  ;
                    }
                    else
                    {
                        StatusRes aStatusRes = new StatusRes();
                        aStatusRes.Alarms="??";
                        aStatusRes.SystemOk="??";
                        aStatusRes.troubles="??";
                        aStatusRes.disables="??";
                        aStatusRes.supervisory="??";
                        aStatusRes.test="??";
                        aStatusRes.stat="??";
                        aStatusRes.ver="??";
                        statustList.add(aStatusRes)  ;
                    }
                    NumSites++ ;
                }
            }
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return NumSites;
    }

    /**
     * An index below 2 is accepted without any database access. Otherwise the method scans every
     * link row and returns true only if one has MacID equal to site and a Phone column equal to
     * the clientid argument. A missing match or a service error gives false.
     */
    private static boolean CheckTech(int userind, String clientid,String site)
    {
        if (userind<2)
            return true;
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
        try {
            PaginatedScanList<SubUsersSites> result = mapper.scan(SubUsersSites.class, scanExpression);
            for (SubUsersSites obj : result) {
                if (obj.MacID.equals(site))
                    if (obj.Phone.equals(clientid)) {
                        return true;
                    }
            }
        } catch (AmazonServiceException ex)
        {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return false;
    }
    /**
     * Checks existing users by a full scan that stops at the first row with this phone. A new user
     * is created without any site link; only the same-client branch calls SetUserToSite.
     */
    public static int RegisterClient(String UserType,String Name,String ClientID ,String Phone ,String Mail ,String Address ,String Password, String MacAddress,String UserJob)
    {
        /*
        1 - Phone in end user table with same ClientID, user added to the site
        2 - Phone in end user table with different ClientID
        4 - new end user created with a job other than "All"
        0 - otherwise
         */

        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<EndUserPreference> result = mapper.scan(EndUserPreference.class, scanExpression);
            for (EndUserPreference obj : result) {
                if (obj.Phone.equals(Phone)) {
                    if (obj.ClientID.equals(ClientID))
                    {
                        // The link row is written for the given MAC with UserType as its role, and
                        // the user row itself is not changed.
                        SetUserToSite(UserType,Phone ,ClientID ,MacAddress,Password);
                        return  1;
                    }
                    else
                        return  2;
                }
            }

            // CreateNewEndUser handles its own service errors, so a failed save still reaches the
            // job check and returns 4 or 0 as if it had succeeded.
            CreateNewEndUser(UserType,Name ,ClientID ,Phone ,Mail ,Address ,Password,UserJob);
            // Job "All" falls through to 0, the same value as a service error in the scan.
            if (!UserJob.equals("All"))
                return  4;

        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }

        return  0;
    }
    /**
     * Loads the user row by phone and overwrites its details. It resets Logincounter to "0",
     * forces the user row's Valid to "Yes", and then sets the per-site link's validity through
     * SaveValidity. A missing row means nothing is written, yet the method still returns true. The
     * load sits outside the try, so a service error there reaches the caller.
     */
    public static  boolean EditClient(String UserType,int Valid ,String Name ,String Phone ,String Mail ,String Address , String MacAddress)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        EndUserPreference UserPrefItem = mapper.load(EndUserPreference.class, Phone);
        if (UserPrefItem != null) {
            try {
                UserPrefItem.setAdminUserName("...");
                UserPrefItem.setValid("Yes");
                UserPrefItem.setAddress(Address);
                UserPrefItem.setLastLoginDate("...");
                UserPrefItem.setLogincounter("0");
                UserPrefItem.setMail(Mail);
                UserPrefItem.setName(Name);
                UserPrefItem.setUserJob("...");
                UserPrefItem.setUserType(UserType);

                mapper.save(UserPrefItem);
                // SaveValidity handles its own errors, so a failed link update is not reflected in
                // this method's return value.
                SaveValidity(Phone , MacAddress,Valid,UserType);
            } catch (AmazonServiceException ex) {
                MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
                return false;
            }
        }
        return  true;
    }
    /**
     * Deletes one user-to-site link by its composite key. The hash key is characters 12 to 16 of
     * the MAC, then "P", then the phone; for MAC "AA:BB:CC:DD:EE:FF" and phone "123" it is
     * "EE:FFP123". SetUserToSite and SaveValidity build the same key. A MAC shorter than 17
     * characters throws StringIndexOutOfBoundsException, which is not caught here.
     */
    public static  boolean DeleteClient(String Phone , String MacAddress)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        String UniQeID= MacAddress.substring(12, 17) + "P" + Phone;
        SubUsersSites ad=new SubUsersSites();
        ad.setUniqeID(UniQeID);
        ad.setPhone(Phone);
        try {
            // Both the hash key and the Phone range key are set, which the mapper needs to
            // identify the row to delete.
            mapper.delete(ad);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
            return false;
        }
        return  true;
    }
    /**
     * Valid uses an inverted flag: 0 stores "Yes" and any other number stores "No". UserType is
     * stored in UserJob, as SetUserToSite does. A link that does not exist is left alone, and
     * service errors are swallowed.
     */
    private static  void SaveValidity(String Phone , String MacAddress ,int Valid,String UserType)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        // This is the same 5-character slice of the MAC used in SetUserToSite and DeleteClient, so
        // all three address the same link row.
        String ID= MacAddress.substring(12, 17);
        String UniQeID=ID+ "P" + Phone;
        SubUsersSites UserPrefItem = mapper.load(SubUsersSites.class, UniQeID,Phone);
        if (UserPrefItem != null) {
            try {


                if (Valid == 0)
                    UserPrefItem.setValid("Yes");
                else
                    UserPrefItem.setValid("No");
                UserPrefItem.setUserJob(UserType);
                mapper.save(UserPrefItem);

            } catch (AmazonServiceException ex) {
                MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);

            }
        }
    }
    /**
     * Hashes with the same parameters that checkEncPassword uses. When the crypto setup throws, it
     * prints the trace and returns the empty string, and callers store that string as the hash.
     */
    private static String EncPassword(String Password, String Salt)
    {
        try {
            return pbkdf2(Password, Salt, 1000, 32);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return  "";
    }
    /**
     * Sets a new password on an existing user. The plain password goes into AdminPassword and the
     * hash into EncPassword. The row's existing SaltString is reused, so the salt and hash pair
     * stays consistent for checkEncPassword. It returns false when no row exists or when the save
     * fails.
     */
    public static boolean RegPas(String Password,String Phone)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        EndUserPreference UserPrefItem = mapper.load(EndUserPreference.class, Phone);
        if (UserPrefItem != null) {
            try {
                UserPrefItem.setAdminPassword(Password);
                UserPrefItem.setEncPassword(EncPassword(Password, UserPrefItem.getSaltString()));
                mapper.save(UserPrefItem);

            } catch (AmazonServiceException ex)
            {
                MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
                return false;
            }
        }

        return UserPrefItem != null;
    }
    /**
     * Writes the phone and code as a request row. Phone is the hash key, so a second request for
     * the same phone replaces the earlier code. The returned value is the empty string in every
     * case, success or failure.
     */
    public static String CheckFgtPas(String Phone,String Code)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        try {
            FGTPasReq UserPrefItem=new FGTPasReq();
             UserPrefItem.setPhone(Phone);
             UserPrefItem.setCode(Code);
             mapper.save(UserPrefItem);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return  "";
    }
    /**
     * Creates the user row with a fresh salt made from two CreateRandomSalt results joined
     * together and the matching PBKDF2 hash. The creation date is formatted as two-digit fields
     * "dd.MM.yyyy HH:mm:ss". Service errors are swallowed, so the caller cannot tell whether the
     * row was written.
     */
    private static void CreateNewEndUser(String UserType,String Name ,String ClientID ,String Phone ,String Mail ,String Address ,String Password,String UserJob) {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);

        Calendar cal = Calendar.getInstance();
        int mSec = cal.get(Calendar.MILLISECOND);
        int mSe = cal.get(Calendar.SECOND);
        int mMin = cal.get(Calendar.MINUTE);
        int mHou = cal.get(Calendar.HOUR);
        int mHou24 = cal.get(Calendar.HOUR_OF_DAY);
        int Day = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH counts from 0, hence the +1.
        int Month = cal.get(Calendar.MONTH) + 1;
        int Year = cal.get(Calendar.YEAR);
        int Day2 = cal.get(Calendar.DAY_OF_MONTH);
        String Salt=MainActivity.CreateRandomSalt()+MainActivity.CreateRandomSalt();
        String EncPass =EncPassword(Password,Salt);

        // Each two-digit field comes from value/10 followed by value%10. Day 5 becomes "05", month
        // 3 becomes "03", and 9:07:03 becomes "09:07:03". HOUR_OF_DAY gives the 24-hour clock.
        String Date = Integer.toString((Day2 / 10)) + Integer.toString((Day2 % 10)) + "." + Integer.toString(Month / 10)
                + Integer.toString((Month % 10)) + "." + Integer.toString(Year) + " " + Integer.toString((mHou24 / 10)) + Integer.toString((mHou24 % 10))
                + ":" + Integer.toString((mMin / 10)) + Integer.toString((mMin % 10)) + ":" + Integer.toString((mSe / 10)) + Integer.toString((mSe % 10));
        try {
            EndUserPreference NewUser = new EndUserPreference();
            NewUser.setPhone(Phone);
            NewUser.setAdminPassword(Password);
            NewUser.setAdminUserName("...");
            NewUser.setClientID(ClientID);
            NewUser.setValid("Yes");
            NewUser.setAddress(Address);
            NewUser.setCreationDate(Date);
            NewUser.setLastLoginDate("...");
            NewUser.setLogincounter("0");
            NewUser.setMail(Mail);
            NewUser.setName(Name);
            NewUser.setUserJob(UserJob);
            NewUser.setUserType(UserType);
            NewUser.setEncPassword(EncPass);
            NewUser.setSaltString(Salt);
            // Phone is the hash key, so saving overwrites any row with the same phone.
            // RegisterClient calls this only after its scan found no such row.
            mapper.save(NewUser);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * Writes a user-to-site link with role-based permissions. Every flag is first set to its off
     * value, then the role turns some on. TEC gets LED, output, buzzers, device deactivation,
     * reset, sounders and walk test; OWN, MAN and HOM get buzzers only; the two push flags stay
     * "No" for all roles. Any other type keeps the defaults. The method returns 0 whether or not
     * the save succeeded.
     */
    public static int SetUserToSite(String UserType, String Phone, String ClientID,String MacID, String Passord)
    {

        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        try
        {
            SubUsersSites UserSite = new SubUsersSites();
            // A MacID shorter than 17 characters throws StringIndexOutOfBoundsException, which the
            // catch below does not handle.
            String ID= MacID.substring(12, 17);
            UserSite.setUniqeID(ID+ "P" + Phone);
            UserSite.setMacID(MacID);
            UserSite.setClientID(ClientID);
            UserSite.setPhone(Phone);
            UserSite.setValid("Yes");

            UserSite.setUserJob(UserType);  // Use UserJob as a temp value to hold userType

            UserSite.setActiveLed("No");
            UserSite.setActiveOutput("No");
            UserSite.setBuzzers("No");
            UserSite.setDeActivateDevice("No");
            UserSite.setPushAlarms("No");
            UserSite.setPushTroubles("No");
            UserSite.setReset("No");
            UserSite.setSounders("NO");
            UserSite.setWalkTest("No");

            // The four checks are separate ifs, but the role strings differ, so at most one of
            // them changes the defaults.
            if (UserType.equals("TEC"))
            {
                UserSite.setActiveLed("Yes");
                UserSite.setActiveOutput("Yes");
                UserSite.setBuzzers("Yes");
                UserSite.setDeActivateDevice("Yes");
                UserSite.setPushAlarms("No");
                UserSite.setPushTroubles("No");
                UserSite.setReset("Yes");
                UserSite.setSounders("Yes");
                UserSite.setWalkTest("Yes");
            }
            if (UserType.equals("OWN"))
            {
                UserSite.setActiveLed("No");
                UserSite.setActiveOutput("No");
                UserSite.setBuzzers("Yes");
                UserSite.setDeActivateDevice("No");
                UserSite.setPushAlarms("No");
                UserSite.setPushTroubles("No");
                UserSite.setReset("No");
                UserSite.setSounders("No");
                UserSite.setWalkTest("No");
            }
            if (UserType.equals("MAN"))
            {
                UserSite.setActiveLed("No");
                UserSite.setActiveOutput("No");
                UserSite.setBuzzers("Yes");
                UserSite.setDeActivateDevice("No");
                UserSite.setPushAlarms("No");
                UserSite.setPushTroubles("No");
                UserSite.setReset("No");
                UserSite.setSounders("No");
                UserSite.setWalkTest("No");
            }
            if (UserType.equals("HOM"))
            {
                UserSite.setActiveLed("No");
                UserSite.setActiveOutput("No");
                    UserSite.setBuzzers("Yes");
                UserSite.setDeActivateDevice("No");
                UserSite.setPushAlarms("No");
                UserSite.setPushTroubles("No");
                UserSite.setReset("No");
                UserSite.setSounders("No");
                UserSite.setWalkTest("No");
            }
            mapper.save(UserSite);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
        return  0;
    }

    /**
     * Fills the caller-visible user lists for one site. Each link row matching the MAC and client
     * adds that user to MainActivity.UsersListobj, and then every user of the client is added to
     * AllUsersListobj. Neither list is cleared here. Each matching link triggers a full scan of
     * the end-user table inside GetUserDetails.
     */
    public static void GetUsers(String clientId,String MacID)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);

        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
        try {
            PaginatedScanList<SubUsersSites> result = mapper.scan(SubUsersSites.class, scanExpression);
            for (SubUsersSites obj : result)
            {
                if (obj.MacID.equals( MacID))
                    if (obj.ClientID.equals(clientId)) {
                        GetUserDetails(obj.Phone,obj.Valid,obj.UserJob);
                    }
            }
            GetAllUserDetails(clientId);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Adds the phone's user to UsersListobj only if the user type is not "TEC" and the link's
     * Valid is "Yes". The job shown comes from the link row, which SetUserToSite and SaveValidity
     * fill with the user type.
     */
    private static void GetUserDetails(String Phone,String Valid,String UserJob)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
        try {
            PaginatedScanList<EndUserPreference> result = mapper.scan(EndUserPreference.class, scanExpression);
            for (EndUserPreference obj : result)
            {
                if (obj.Phone.equals(Phone))
                    if ((!obj.UserType.equals("TEC"))&&(Valid.equals("Yes")))
                        MainActivity.UsersListobj.Add(obj.Phone,obj.Name,obj.Mail,UserJob,obj.AdminPassword,obj.Address,Valid);
            }
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * Adds every user whose ClientID matches, whatever their site links. The user's UserType goes
     * in the job position and Valid is fixed at "Yes". Rows with no ClientID are skipped by the
     * null check.
     */
    private static void GetAllUserDetails(String ClientID)
    {

        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<EndUserPreference> result = mapper.scan(EndUserPreference.class, scanExpression);
            for (EndUserPreference obj : result)
            {
                if (obj.ClientID!=null)
                if (obj.ClientID.equals( ClientID))
                    {
                    MainActivity.AllUsersListobj.Add(obj.Phone,obj.Name,obj.Mail,obj.UserType,obj.AdminPassword,obj.Address,"Yes");
                }

            }
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * The first com-status row with this MAC decides the result: true only when its Valid is
     * "Yes". An unknown MAC gives false. BuildCommStatusList must have run first.
     */
    private static boolean isConnect(String Mac)
    {
        for (int i=0;i<ComStatusOfAllSitesPerClientList.size();i++)
            if (ComStatusOfAllSitesPerClientList.get(i).getMac().equals(Mac))
            {
                if (ComStatusOfAllSitesPerClientList.get(i).getValid().equals("Yes"))
                    return  true;
                return  false;
            }
        return  false;
    }

    /**
     * Display values for one site, all held as text. Counters are numeric strings or "??" when
     * unknown, and the GetSite* accessors read them by list index.
     */
    static public  class  StatusRes
    {
        private String Alarms;
        private String SystemOk;
        private String troubles;
        private String disables;
        private String stat;
        private String supervisory;
        private String test;
        private String date;
        private String ver;
        private String mac;
        private String Maintenance;

        public String getAlarms() {
            return Alarms;
        }

        public void setAlarms(String s) {
            Alarms = s;
        }
        public String getSystemOk() {
            return SystemOk;
        }

        public void setSystemOk(String s) {
            SystemOk = s;
        }

        public String gettroubles() {
            return troubles;
        }

        public void settroubles(String s) {
            troubles = s;
        }

        public String getdisables() {
            return disables;
        }

        public void setdisables(String s) {
            disables = s;
        }

        public String getstat() {
            return stat;
        }

        public void setstat(String s) {
            stat = s;
        }

        public String getsupervisory() {
            return supervisory;
        }

        public void setsupervisory(String s) {
            supervisory = s;
        }

        public String gettest() {
            return test;
        }

        public void settest(String s) {
            test = s;
        }

        public String getdate() {
            return date;
        }

        public void setdate(String s) {
            date = s;
        }

        public String getver() {
            return ver;
        }

        public void setver(String s) {
            ver = s;
        }
        public String getmac() {
            return mac;
        }

        public void setmac(String s) {
            mac = s;
        }
        public String getMaintenance() {
            return Maintenance;
        }

        public void setMaintenance(String s) {
            Maintenance = s;
        }

    }

    /**
     * Returns the text between "<par>" and "<1par>". For Pars "<a>3<1a><b>Yes<1b>" and par "a":
     * ParInd is 0, StartInd is 3, the end tag is at 4, and the result is "3". A missing start or
     * end tag gives "0". The first occurrence of each tag is used.
     */
    public static String GetParFromString(String Pars, String par)
    {
        String EndTag= "<1" + par + ">";
        int ParInd=Pars.indexOf("<" + par + ">");
        if (ParInd==-1)
            return "0";
        // 3 is the length of "<", one character and ">", so this works only for one-letter tags
        // such as those BuildStatusList writes.
        int StartInd = ParInd+3;
        int EndInd =Pars.indexOf(EndTag);
        if (EndInd==-1)
            return  "0";
        String ParData=Pars.substring(StartInd, EndInd);
        // BuildStatusList joins fields with +, which turns a missing attribute into the text
        // "null". It is shown as "??" like other unknown values.
        if (ParData.equals("null"))
            return "??";
        return  ParData;

    }
    /**
     * Full scan of the com-status table into a fresh list of MAC and Valid pairs for every client.
     * After a service error the list holds only the rows read before it.
     */
    private static void BuildCommStatusList()
    {
        ComStatusOfAllSitesPerClientList = new ArrayList<>();
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<SiteComStatus> result = mapper.scan(SiteComStatus.class, scanExpression);
            for (SiteComStatus obj : result)
            {
                ComStatusOfAllSitesPerClient aComStatus=new ComStatusOfAllSitesPerClient();
                aComStatus.setMac(obj.getMacAddress());
                aComStatus.setValid(obj.getValid());
                ComStatusOfAllSitesPerClientList.add(aComStatus);
            }
         }
         catch (AmazonServiceException ex) {
                MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
         }
    }

    /**
     * A MAC and its connection flag, searched by isConnect.
     */
    static public class ComStatusOfAllSitesPerClient  {
        private String Mac;
        private String Valid;

        public String getMac() {
            return Mac;
        }

        public void setMac(final String s) {
            Mac = s;
        }
        public String getValid() {
            return Valid;
        }

        public void setValid(final String s) {
            Valid = s;
        }
    }

    /**
     * Packs each matching status row into a tagged string keyed by MAC. ClientID "000000" keeps
     * every row; any other value keeps only rows of that client.
     */
    private static void BuildStatusList(String ClientID) {
        StatusOfAllSitesPerClientList = new ArrayList<>();
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();

        try {
            PaginatedScanList<StatusPreference> result = mapper.scan(StatusPreference.class, scanExpression);
            for (StatusPreference obj : result)
            {
                // The row's own ClientID is compared first, so a row with no ClientID attribute
                // reaches equals with null even when the wildcard is used.
                if ((obj.ClientID.equals(ClientID))||(ClientID.equals("000000")))
                {
                    // The tag letters must match those read in getSitesForUser and
                    // getSitesForClient. Note that v holds SiteName. Example piece: alarms 2 and
                    // SystemOk "Yes" give "<a>2<1a><b>Yes<1b>...".
                    String StatusData="<a>"+obj.Alarms+"<1a>"+"<b>"+obj.SystemOk+"<1b>"+"<c>"+obj.troubles+"<1c>"+"<d>"+obj.disables+"<1d>"+"<e>"+obj.supervisory+"<1e>"
                            +"<f>"+obj.test+"<1f>"+
                            "<g>"+obj.stat+"<1g>"+
                            "<h>"+obj.Date+"<1h>"+
                            "<m>"+obj.Maintenance+"<1m>"+
                            "<v>"+obj.SiteName+"<1v>";

                    StatusOfAllSitesPerClient StatusVar= new StatusOfAllSitesPerClient();
                    StatusVar.setMac(obj.MacAddress);
                    StatusVar.setStatus(StatusData);
                    StatusOfAllSitesPerClientList.add(StatusVar);
                }
            }
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }
    /**
     * A MAC paired with its packed status string, as built by BuildStatusList.
     */
    static public class StatusOfAllSitesPerClient {

        private String Mac;
        private String Status;

        public String getMac() {
            return Mac;
        }

        public void setMac(final String s) {
            Mac = s;
        }
        public String getStatus() {
            return Status;
        }

        public void setStatus(final String s) {
            Status = s;
        }
    }

    /**
     * Returns the packed string of the first entry with this MAC, or the exact sentinel "Not
     * Found" that the two site-list builders compare against.
     */
    public static String getSiteStatusRecord(String Mac)
    {
        for (int i=0;i<StatusOfAllSitesPerClientList.size();i++)
            if (Mac.equals(StatusOfAllSitesPerClientList.get(i).getMac()))
                return StatusOfAllSitesPerClientList.get(i).getStatus();
        return "Not Found";
    }
    /**
     * These device-row accessors index resultList directly with no range check, so an index at or
     * beyond the site count throws IndexOutOfBoundsException. The status accessors below return
     * defaults instead.
     */
    public static String GetSiteName(int index)
    {
            return resultList.get(index).getSite();
    }

    public static String GetFaciltyName(int index)
    {
        return resultList.get(index).getFacility();
    }
    public static String GetSendTopic(int index)
    {
        return resultList.get(index).getSendTopic();
    }
    public static String GetReciveTopic(int index)
    {
        return resultList.get(index).getReciveTopic();
    }

    public static String GetLat(int index)
    {
        return resultList.get(index).getLattiude();
    }

    public static String GetLang(int index)
    {
        return resultList.get(index).getLongitude();
    }
    public static String GetPanels(int index)
    {
        return resultList.get(index).getPanels();
    }
    public static String GetPassword(int index)
    {
        return resultList.get(index).getPassword();
    }

    /**
     * Returns the same value as GetReciveTopic.
     */
    public static String GetTopic(int index) {return resultList.get(index).getReciveTopic(); }

    /**
     * Gives "X" for an index past the list, or when SystemOk or Alarms is "??", meaning offline,
     * no status row, or a masked error. Otherwise it returns the alarm count text.
     */
    public static String GetSiteAlarms(int index) {
        if (index>=statustList.size())
            return "X";
        if (statustList.get(index).getSystemOk().equals("??") || statustList.get(index).getAlarms().equals("??"))
            return "X";
        return statustList.get(index).getAlarms();
    }

    /**
     * Checked in order: an index past the list or SystemOk "??" gives the same fixed label;
     * SystemOk containing "Yes" or "Error" gives its own label; otherwise the five counters are
     * summed. Troubles "1", disables "0", stat "2", supervisory "0" and test "0" give "3". An
     * "Error" site never reaches the sum, because its check comes first.
     */
    public static String GetSiteStatus(int index)
    {
        if (index>=statustList.size())
            return "מנותק";
        if (statustList.get(index).getSystemOk().contains("Yes"))
            return "תקין";
        else
        if (statustList.get(index).getSystemOk().contains("Error"))
            return "שגיאה";
        else
        if (statustList.get(index).getSystemOk().equals("??"))
            return "מנותק";
        else
        try {
            return String.valueOf(
                    Integer.valueOf(statustList.get(index).gettroubles())+
                    Integer.valueOf(statustList.get(index).getdisables())+
                    Integer.valueOf(statustList.get(index).getstat())+
                    Integer.valueOf(statustList.get(index).getsupervisory())+
                    Integer.valueOf(statustList.get(index).gettest())) ;
        } catch (NumberFormatException e) {
            return "??"; // a count is missing ("??"), so the sum is unknown
        }
    }
    /**
     * This and the accessors below return "0" for an index past the list. Otherwise they return
     * the stored text, which may be "??" or, for mac and Maintenance, null on a placeholder.
     */
    public static String GetSitetroubles(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).gettroubles();
    }
    public static String GetSitedisables(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getdisables();
    }
    public static String GetSitestat(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getstat();
    }
    public static String GetSitesupervisory(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getsupervisory();
    }
    public static String GetSitetest(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).gettest();
    }
    public static String GetSitever(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getver();
    }
    public static String GetSitemac(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getmac();
    }
    public static String GetSitemaintenance(int index) {
        if (index>=statustList.size())
            return "0";
        return statustList.get(index).getMaintenance();
    }
    /**
     * Logs one user action as a row whose ID is ClientID, then the formatted time, then "." and
     * the milliseconds without padding. For example, 7 ms adds ".7". Two actions for the same
     * client in the same millisecond get the same ID, and the later save replaces the earlier row.
     * Service errors are swallowed.
     */
    public static  void MointorAction(String Phone,String ClientID,String Action,String ActionData)
    {
        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);

        Calendar cal = Calendar.getInstance();
        int mSec = cal.get(Calendar.MILLISECOND);
        int mSe = cal.get(Calendar.SECOND);
        int mMin = cal.get(Calendar.MINUTE);
        int mHou = cal.get(Calendar.HOUR);
        int mHou24 = cal.get(Calendar.HOUR_OF_DAY);
        int Day = cal.get(Calendar.DAY_OF_WEEK);
        int Month = cal.get(Calendar.MONTH) + 1;
        int Year = cal.get(Calendar.YEAR);
        int Day2 = cal.get(Calendar.DAY_OF_MONTH);

        // This is the same two-digit "dd.MM.yyyy HH:mm:ss" formatting used in CreateNewEndUser.
        String Date = Integer.toString((Day2 / 10)) + Integer.toString((Day2 % 10)) + "." + Integer.toString(Month / 10)
                + Integer.toString((Month % 10)) + "." + Integer.toString(Year) + " " + Integer.toString((mHou24 / 10)) + Integer.toString((mHou24 % 10))
                + ":" + Integer.toString((mMin / 10)) + Integer.toString((mMin % 10)) + ":" + Integer.toString((mSe / 10)) + Integer.toString((mSe % 10));

        try
        {
            MonitorPreference MonitorRecord = new MonitorPreference();
            MonitorRecord.setID(ClientID+Date+"."+mSec);
            MonitorRecord.setPhone(Phone);
            MonitorRecord.setClientID(ClientID);
            MonitorRecord.setDate(Date);
            MonitorRecord.setAction(Action);
            MonitorRecord.setData(ActionData);
            // Eopc is Unix time in seconds, 30 days ahead. 30*24*60*60 = 2,592,000 seconds, which
            // fits easily in an int before being added to the long.
            long CurTime=System.currentTimeMillis() / 1000L;
            long EndTime= CurTime + 30*24*60*60;
            MonitorRecord.setEopc(EndTime);

            mapper.save(MonitorRecord);
        } catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * Stores a notification choice in the user's UserJob. Type works as a bit set with 1 for A, 2
     * for T and 4 for M, so 5 = 1 + 4 gives "AM". Any value outside 1 to 7 stores "...". A missing
     * user returns true with nothing written. Only a failed save returns false, and the load is
     * outside the try.
     */
    public static boolean RegNotification(String Phone,int Type)
    {

        AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
        ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
        DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
        EndUserPreference User = mapper.load(EndUserPreference.class, Phone);
        if (User == null) {
                return true;
        }
        String notification = "...";
        try {
            switch (Type)
            {
                case 1: notification = "A"; break;
                case 2: notification = "T"; break;
                case 3: notification = "AT"; break;
                case 4: notification = "M"; break;
                case 5: notification = "AM"; break;
                case 6: notification = "TM"; break;
                case 7: notification = "ATM"; break;
            }
            User.setUserJob(notification);

            mapper.save(User);
        }
        catch (AmazonServiceException ex) {
            MainActivity.DbclientManager.wipeCredentialsOnAuthError(ex);
            return false;
        }
        return true;
    }
    /**
     * A device row keyed by MacAddress. The attribute names in the annotations are the exact names
     * stored in the table, so they must be kept exactly as written here, even where they differ
     * from usual spelling.
     */
    @DynamoDBTable(tableName = "MCOM7Users")
    public static class UserPreference {
        private String MacAddress;
        private String CilentID;
        private String Company;
        private String Facility;
        private String Lattiude;
        private String Longitude;
        private String Panels;
        private String SendTopic;
        private String ReciveTopic;
        private String Site;
        private String Password;

        @DynamoDBHashKey(attributeName = "MacAddress")
        public String getMacAddress() {
            return MacAddress;
        }

        public void setMacAddress(final String s) {
            MacAddress = s;
        }

        @DynamoDBAttribute(attributeName = "CilentID")
        public String getCilentID() {
            return CilentID;
        }

        public void setCilentID(final String s) {
            CilentID = s;
        }

        @DynamoDBAttribute(attributeName = "Company")
        public String getCompany() {
            return Company;
        }

        public void setCompany(final String s) {
            Company = s;
        }

        @DynamoDBAttribute(attributeName = "Facility")
        public String getFacility() {
            return Facility;
        }

        public void setFacility(final String s) {
            Facility = s;
        }


        @DynamoDBAttribute(attributeName = "Lattiude")
        public String getLattiude() {
            return Lattiude;
        }

        public void setLattiude(final String s) {
            Lattiude = s;
        }

        @DynamoDBAttribute(attributeName = "Longitude")
        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(final String s) {
            Longitude = s;
        }

        @DynamoDBAttribute(attributeName = "Panels")
        public String getPanels() {
            return Panels;
        }

        public void setPanels(final String s) {
            Panels = s;
        }

        @DynamoDBAttribute(attributeName = "SendTopic")
        public String getSendTopic() {
            return SendTopic;
        }

        public void setSendTopic(final String s) {
        SendTopic = s;
    }

        @DynamoDBAttribute(attributeName = "ReciveTopic")
        public String getReciveTopic() {
            return ReciveTopic;
        }

        public void setReciveTopic(final String s) {
            ReciveTopic = s;
        }
        @DynamoDBAttribute(attributeName = "Site")
        public String getSite() {
            return Site;
        }

        public void setSite(final String s) {
           Site = s;
        }
        @DynamoDBAttribute(attributeName = "Password")
        public String getPassword() {
            return Password;
        }

        public void setPassword(final String s) {
            Password = s;
        }
    }
    /**
     * An end user keyed by phone, so there is one row per phone. EncPassword and SaltString
     * together form the hash pair checked by checkEncPassword, and UserJob also holds the
     * notification choice set by RegNotification.
     */
    @DynamoDBTable(tableName = "TUM_ValtatroEndUsers")
    public static class EndUserPreference {
        private String Phone;
        private String Address;
        private String AdminPassword;
        private String AdminUserName;
        private String ClientID;
        private String CreationDate;
        private String EncPassword;
        private String LastLoginDate;
        private String Logincounter;
        private String Mail;
        private String Name;
        private String SaltString;
        private String UserJob;
        private String UserType;
        private String Valid;

        @DynamoDBHashKey(attributeName = "Phone")
        public String getPhone() { return Phone; }

        public void setPhone(final String s) { Phone = s; }


        @DynamoDBAttribute(attributeName = "Address")
        public String getAddress() { return Address; }

        public void setAddress(final String s) { Address = s; }

        @DynamoDBAttribute(attributeName = "AdminPassword")
        public String getAdminPassword() { return AdminPassword; }

        public void setAdminPassword(final String s) { AdminPassword = s; }

        @DynamoDBAttribute(attributeName = "AdminUserName")
        public String getAdminUserName() { return AdminUserName; }

        public void setAdminUserName(final String s) { AdminUserName = s; }

        @DynamoDBAttribute(attributeName = "ClientID")
        public String getClientID() {
            return ClientID;
        }

        public void setClientID(final String s) {
            ClientID = s;
        }

        @DynamoDBAttribute(attributeName = "CreationDate")
        public String getCreationDate() { return CreationDate; }

        public void setCreationDate(final String s) { CreationDate = s; }

        @DynamoDBAttribute(attributeName = "LastLoginDate")
        public String getLastLoginDate() { return LastLoginDate; }

        public void setLastLoginDate(final String s) { LastLoginDate = s; }

        @DynamoDBAttribute(attributeName = "Logincounter")
        public String getLogincounter() { return Logincounter; }

        public void setLogincounter(final String s) { Logincounter = s; }

        @DynamoDBAttribute(attributeName = "Mail")
        public String getMail() { return Mail; }

        public void setMail(final String s) { Mail = s; }

        @DynamoDBAttribute(attributeName = "Name")
        public String getName() { return Name; }

        public void setName(final String s) { Name = s; }

        @DynamoDBAttribute(attributeName = "UserJob")
        public String getUserJob() { return UserJob; }

        public void setUserJob(final String s) { UserJob = s; }

        @DynamoDBAttribute(attributeName = "UserType")
        public String getUserType() { return UserType; }

        public void setUserType(final String s) { UserType = s; }

        @DynamoDBAttribute(attributeName = "Valid")
        public String getValid() { return Valid; }

        public void setValid(final String s) { Valid = s; }
        @DynamoDBAttribute(attributeName = "EncPassword")
        public String getEncPassword() { return EncPassword; }

        public void setEncPassword(final String s) { EncPassword = s; }
        @DynamoDBAttribute(attributeName = "SaltString")
        public String getSaltString() { return SaltString; }

        public void setSaltString(final String s) { SaltString= s; }
    }
    /**
     * An installer row keyed by ClientID with address, admin credentials and a validity flag.
     */
    @DynamoDBTable(tableName = "TUM_ValtatroInstallers")
    public static class InstalersUserPreference {
        private String ClientID;
        private String Address;
        private String AdminPassword;
        private String AdminUserName;
        private String Valid;

        @DynamoDBHashKey(attributeName = "ClientID")
        public String getClientID() { return ClientID; }

        public void setClientID(final String s) { ClientID = s; }


        @DynamoDBAttribute(attributeName = "Address")
        public String getAddress() { return Address; }

        public void setAddress(final String s) { Address = s; }

        @DynamoDBAttribute(attributeName = "AdminPassword")
        public String getAdminPassword() { return AdminPassword; }

        public void setAdminPassword(final String s) { AdminPassword = s; }

        @DynamoDBAttribute(attributeName = "AdminUserName")
        public String getAdminUserName() { return AdminUserName; }

        public void setAdminUserName(final String s) { AdminUserName = s; }

        @DynamoDBAttribute(attributeName = "Valid")
        public String getValid() { return Valid; }

        public void setValid(final String s) { Valid = s; }


    }

    /**
     * Links one phone to one site MAC and carries that user's permission flags there. The key is
     * composite: the UniqueId hash key (the MAC slice, "P", then the phone) plus Phone as the
     * range key.
     */
    @DynamoDBTable(tableName = "TUM_SubUsersSites")
    public static class SubUsersSites {

        private String UniqeID;
        private String Phone;
        private String ActiveLed;
        private String ActiveOutput;
        private String PushAlarms;
        private String PushTroubles;
        private String Reset;
        private String Sounders;
        private String WalkTest;
        private String UserJob;
        private String Buzzers;
        private String ClientID;
        private String MacID;
        private String  DeActivateDevice;
        private String Valid;

        /**
         * The stored attribute is "UniqueId", while the Java property is UniqeID. The mapper goes
         * by the annotation, so renaming the getter would not change the column.
         */
        @DynamoDBHashKey(attributeName = "UniqueId")
        public String getUniqeID() {
            return UniqeID;
        }

        public void setUniqeID(final String s) {
            UniqeID = s;
        }

        @DynamoDBRangeKey (attributeName = "Phone")
        public String getPhone() {
            return Phone;
        }

        public void setPhone(final String s) {
            Phone = s;
        }

        @DynamoDBAttribute(attributeName = "ActiveLed")
        public String getActiveLed() {
            return ActiveLed;
        }

        public void setActiveLed(final String s) {
            ActiveLed = s;
        }

        @DynamoDBAttribute(attributeName = "ActiveOutput")
        public String getActiveOutput() {
            return ActiveOutput;
        }

        public void setActiveOutput(final String s) {
            ActiveOutput = s;
        }

        @DynamoDBAttribute(attributeName = "PushAlarms")
        public String getPushAlarms() {
            return PushAlarms;
        }

        public void setPushAlarms(final String s) {
            PushAlarms = s;
        }

        @DynamoDBAttribute(attributeName = "PushTroubles")
        public String getPushTroubles() {
            return PushTroubles;
        }

        public void setPushTroubles(final String s) {
            PushTroubles = s;
        }

        @DynamoDBAttribute(attributeName = "Reset")
        public String getReset() {
            return Reset;
        }

        public void setReset(final String s) {
            Reset = s;
        }

        @DynamoDBAttribute(attributeName = "Sounders")
        public String getSounders() {
            return Sounders;
        }

        public void setSounders(final String s) { Sounders = s; }

        @DynamoDBAttribute(attributeName = "WalkTest")
        public String getWalkTest() {
            return WalkTest;
        }

        public void setWalkTest(final String s) {
            WalkTest = s;
        }

        @DynamoDBAttribute(attributeName = "UserJob")
        public String getUserJob() {
            return UserJob;
        }

        public void setUserJob(final String s) {
            UserJob = s;
        }

        @DynamoDBAttribute(attributeName = "Buzzers")
        public String getBuzzers() {
            return Buzzers;
        }

        public void setBuzzers(final String s) {
            Buzzers = s;
        }

        @DynamoDBAttribute(attributeName = "ClientID")
        public String getClientID() {
            return ClientID;
        }

        public void setClientID(final String s) { ClientID = s; }

        @DynamoDBAttribute(attributeName = "MacID")
        public String getMacID() {
            return MacID;
        }

        public void setMacID(final String s) { MacID= s; }

        @DynamoDBAttribute(attributeName = "DeActivateDevice")
        public String getDeActivateDevice() {
            return DeActivateDevice;
        }

        public void setDeActivateDevice(final String s) {
            DeActivateDevice = s;
        }
        @DynamoDBAttribute(attributeName = "Valid")
        public String getValid() {
            return Valid;
        }

        public void setValid(final String s) {
            Valid = s;
        }

    }
    /**
     * One connection flag per site MAC, read only through BuildCommStatusList.
     */
    @DynamoDBTable(tableName = "TUM_SiteComStatus")
    public static class SiteComStatus {

        private String MacAddress;
        private String Valid;

        @DynamoDBHashKey(attributeName = "MacAddress")
        public String getMacAddress() {
            return MacAddress;
        }

        public void setMacAddress(final String s) {
            MacAddress = s;
        }

        @DynamoDBAttribute(attributeName = "Valid")
        public String getValid() {
            return Valid;
        }

        public void setValid(final String s) {
            Valid = s;
        }
    }

    /**
     * A status row per site MAC. The getter for ClientID is named getCilentID but maps to
     * attribute "ClientID", and "Site Name" contains a space. Both must match the table exactly.
     */
    @DynamoDBTable(tableName = "TUM_SitesStatus")
    public static class StatusPreference {
        private String MacAddress;
        private String ClientID;
        private String Date;
        private String SystemOk;
        private String Alarms;
        private String SiteName;
        private String lang;
        private String lat;
        private String troubles;
        private String disables;
        private String stat;
        private String test;
        private String supervisory;
        private String Maintenance;


        @DynamoDBHashKey(attributeName = "MacAddress")
        public String getMacAddress() {
            return MacAddress;
        }

        public void setMacAddress(final String s) {MacAddress = s;}

        @DynamoDBAttribute(attributeName = "Alarms")
        public String getAlarms() {
            return Alarms;
        }

        public void setAlarms(final String s) {
            Alarms = s;
        }


        @DynamoDBAttribute(attributeName = "ClientID")
        public String getCilentID() {
            return ClientID;
        }

        public void setCilentID(final String s) {
            ClientID = s;
        }


        @DynamoDBAttribute(attributeName = "Date")
        public String getDate() {
            return Date;
        }

        public void setDate(final String s) {
            Date = s;
        }

        @DynamoDBAttribute(attributeName = "Site Name")
        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(final String s) {
            SiteName = s;
        }

        @DynamoDBAttribute(attributeName = "SystemOk")
        public String getSystemOk() {
            return SystemOk;
        }

        public void setSystemOk(final String s) {
            SystemOk = s;
        }

        @DynamoDBAttribute(attributeName = "lang")
        public String getlang() {
            return lang;
        }

        public void setlang(final String s) {
            lang = s;
        }

        @DynamoDBAttribute(attributeName = "lat")
        public String getlat() {
            return lat;
        }

        public void setlat(final String s) {
            lat = s;
        }

        @DynamoDBAttribute(attributeName = "troubles")
        public String gettroubles() {
            return troubles;
        }

        public void settroubles(final String s) {
            troubles = s;
        }

        @DynamoDBAttribute(attributeName = "disables")
        public String getdisables() {
            return disables;
        }

        public void setdisables(final String s) {
            disables = s;
        }

        @DynamoDBAttribute(attributeName = "stat")
        public String getstat() {
            return stat;
        }

        public void setstat(final String s) {
            stat = s;
        }

        @DynamoDBAttribute(attributeName = "supervisory")
        public String getsupervisory() {
            return supervisory;
        }

        public void setsupervisory(final String s) {
            supervisory = s;
        }

        @DynamoDBAttribute(attributeName = "test")
        public String gettest() {
            return test;
        }

        public void settest(final String s) {
            test = s;
        }

        @DynamoDBAttribute(attributeName = "Maintenance")
        public String getMaintenance() {
            return Maintenance;
        }

        public void setMaintenance(final String s) {
            Maintenance = s;
        }
    }

    /**
     * A logged user action keyed by the composite ID from MointorAction, with Eopc as an
     * epoch-seconds time 30 days after the action.
     */
    @DynamoDBTable(tableName = "TeMobMon")
    public static class MonitorPreference {
            private String ID;
            private String ClientID;
            private String Phone;
            private String Action;
            private String Date;
            private String Data;
            private long Eopc;

            @DynamoDBHashKey(attributeName = "ID")
            public String getID() { return ID; }

            public void setID(final String s) { ID = s; }

            @DynamoDBAttribute(attributeName = "Phone")
            public String getPhone() { return Phone; }

            public void setPhone(final String s) { Phone = s; }

            @DynamoDBAttribute(attributeName = "ClientID")
            public String getClientID() { return ClientID; }

            public void setClientID(final String s) { ClientID = s; }

            @DynamoDBAttribute(attributeName = "Date")
            public String getDate() { return Date; }

            public void setDate(final String s) { Date = s; }

            @DynamoDBAttribute(attributeName = "Action")
            public String getAction() { return Action; }

            public void setAction(final String s) { Action= s; }

            @DynamoDBAttribute(attributeName = "Data")
            public String getData() { return Data; }

            public void setData(final String s) { Data= s; }
            @DynamoDBAttribute(attributeName = "Eopc")
            public long getEopc() { return Eopc; }

            public void setEopc(final long s) { Eopc= s; }
    }

    /**
     * Maps a device MAC, the hash key, to a panel ID.
     */
    @DynamoDBTable(tableName = "McomPanels")
    public static class PanelsPreference {
        private String MAC;
        private String PanelID;

        @DynamoDBHashKey(attributeName = "MAC")
        public String getMAC() {
            return MAC;
        }

        public void setMAC(final String s) {
            MAC = s;
        }


        @DynamoDBAttribute(attributeName = "PanelID")
        public String getPanelID() {
            return PanelID;
        }

        public void setPanelID(final String s) {
            PanelID = s;
        }
    }

    /**
     * A pending password-reset request, one per phone because Phone is the hash key.
     */
    @DynamoDBTable(tableName = "ReqNewPassword")
    public static class FGTPasReq {
        private String Phone;
        private String Code;

        @DynamoDBHashKey(attributeName = "Phone")
        public String getPhone() {
            return Phone;
        }

        public void setPhone(final String s) {
            Phone = s;
        }


        @DynamoDBAttribute(attributeName = "Code")
        public String getCode() {
            return Code;
        }

        public void setCode(final String s) {
            Code= s;
        }
    }
    /**
     * Returns Constants.PANEL_MATCH for any arguments without reading the database.
     */
    public static int CheckPanel(String MacAdd,String Panel)
    {

        return Constants.PANEL_MATCH;

    }
    /**
     * Saves the MAC-to-panel pairing and replaces the PanelID of an existing row for that MAC.
     * Unlike the other writes, there is no catch here, so an AmazonServiceException reaches the
     * caller and credentials are not wiped.
     */
    public static void SavePanelMac(String MacAdd,String Panel)
    {
        {

            AmazonDynamoDBClient ddbClient = MainActivity.DbclientManager.ddb();
            ddbClient.setRegion(Region.getRegion(Regions.US_WEST_2));
            DynamoDBMapper mapper = new DynamoDBMapper(ddbClient);
            PanelsPreference Mcom = new PanelsPreference();
            Mcom.setMAC(MacAdd);
            Mcom.setPanelID(Panel);

            mapper.save(Mcom);

        }

    }
    /**
     * Returns 0 for any input, the same value checkEndUsersPassword uses for a rejected login.
     */
    public static int checkInstallersPassword(String Password,String Phone, String ClientID)
    {
        return 0;
    }
}
