/*
 * Shared configuration: the Cognito identity pool ID, the DynamoDB table names, the version string
 * that About shows, and integer codes for panel action results and action types.
 */
package il.co.valtatro.telefiremobile;

public class Constants {
    /**
     * AmazonClientManager passes this to CognitoCachingCredentialsProvider, with region US_WEST_2,
     * to get credentials for its DynamoDB client.
     */
    public static final String IDENTITY_POOL_ID = "YOUR_IDENTITY_POOL_ID";

    // DynamoDB table name
    public static final String USERS_TABLE_NAME ="MCOM7Users";
    public static final String STATUS_TABLE_NAME ="TUM_SitesStatus";
    public static final String INSTALLERS_TABLE_NAME ="TUM_ValtatroInstallers";
    public static final String ENDUSERS_TABLE_NAME ="TUM_ValtatroEndUsers";
    public static final String DESCRIPTIONS_TABLE_NAME ="DescriptionsForUsers";

    public static final String TEST_TABLE_NAME ="DataFromIOT";

    public static final String VERSION="Version 2.82";
    public static int PANEL_MATCH= 1;
    public static int PANEL_NOT_MATCH= 0;
    public static int MAX_DEVICES_MESSAGE=5;
    public static int MAX_EVENTS_MESSAGE=5;




    /**
     * Result codes for a panel action. The numbering skips 6, so a value of 6 matches none of
     * these names.
     */
    public static final int ACT_RES_OK= 0;
    public static final int ACT_RES_PASSWORD= 1;
    public static final int ACT_RES_INVALID_ACT= 2;
    public static final int ACT_RES_INVALID_ACT_ALARM= 3;
    public static final int ACT_RES_NOT_OPEN= 4;
    public static final int ACT_RES_PASS_LOCK= 5;
    public static final int ACT_RES_PROG_ERROR= 7;
    public static final int ACT_RES_IN_PROG_ERROR= 8;
    public static final int ACT_RES_NO_PER= 9;


    /**
     * Action type codes, numbered from 0 to 12 with no gaps.
     */
    public static final int ACT_SOUNDERS= 0;
    public static final int ACT_BUZZERS= 1;
    public static final int ACT_RESET= 2;

    public static final int ACT_LED_ON= 3;
    public static final int ACT_LED_OFF= 4;
    public static final int ACT_OUT_ON= 5;

    public static final int ACT_OUT_OFF= 6;
    public static final int ACT_DESCRIPTION= 7;
    public static final int ACT_PROG= 8;

    public static final int ACT_DISABLE= 9;
    public static final int ACT_ENABLE= 10;

    public static final int ACT_G_SOUND_ON= 11;
    public static final int ACT_G_SOUND_OFF= 12;


}
