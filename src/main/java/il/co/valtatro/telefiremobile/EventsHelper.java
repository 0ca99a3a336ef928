/*
 * Turns the numeric device-type and trouble codes reported by three panel families (3000, 7000 and
 * 1000) into short display labels in Hebrew or English. The constants split one device-code range
 * and one trouble-code range among the three families so that each method can serve all of them
 * with a single switch. Codes from different families that describe the same kind of device or
 * fault share a case, so they return the same label. Both static methods take the code as a
 * decimal string, parse it, and read MainActivity.CurrentLanguage on every call to choose the
 * language. Neither method keeps any state between calls.
 */
package il.co.valtatro.telefiremobile;

/**
 * Has only static constants and two static lookup methods, so callers need no instance, and
 * nothing here changes after class initialisation.
 */
public class EventsHelper {
	
	
	/*
	 * System 7000 device codes
	 * 
	 * Note, some devices are represented by more than one code.
	 * 
	 */
	public final static int DEV_7000_SYS_System_State = 80;
	/**
	 * The 7000 system-level device codes form one gap-free block from 80 (System_State) to 157
	 * (Relay3). The 7000 line-device codes sit above that block, from 158 to 177. Some of them are
	 * declared here (169, 170 and 174-176) and the rest in the block headed as error codes further
	 * down.
	 */
	public final static int DEV_7000_SYS_EPROM = 81;
	public final static int DEV_7000_SYS_AC_power = 82;
	public final static int DEV_7000_SYS_Battery = 83;
	public final static int DEV_7000_SYS_NAC1 = 84;
	public final static int DEV_7000_SYS_NAC2 = 85;
	/**
	 * GetDeviceType maps the four lettered 24 V outputs (86-89) and the three 1000 V24 codes to
	 * one label. The letter A-D therefore does not appear in the returned text.
	 */
	public final static int DEV_7000_SYS_Output_24A = 86;
	public final static int DEV_7000_SYS_Output_24B = 87;
	public final static int DEV_7000_SYS_Output_24C = 88;
	public final static int DEV_7000_SYS_Output_24D = 89;
	/**
	 * Although its name groups it with the 24 V outputs, this code (90) shares a case with the
	 * generic dialer codes in GetDeviceType. It returns the Dialer label, not the 24 volts output
	 * label.
	 */
	public final static int DEV_7000_SYS_Output_24Dial = 90;
	/**
	 * The alarm and trouble dialers (91, 92) each have their own case and label. This keeps them
	 * apart from the generic Dialer label that the 3000 and 1000 dialer codes share with code 90.
	 */
	public final static int DEV_7000_SYS_Dialer_Alarm = 91;
	public final static int DEV_7000_SYS_Dialer_Trouble = 92;
	public final static int DEV_7000_SYS_Ground_Fault = 93;
	public final static int DEV_7000_SYS_Charger = 94;
	/**
	 * The eight 7000 card lines (95-102) share labels by card number with the two 3000 cards and
	 * the five 1000 expansion cards. For example, 96, 14 and 193 all return "Card 2" in English.
	 */
	public final static int DEV_7000_SYS_Card_Line1 = 95;
	public final static int DEV_7000_SYS_Card_Line2 = 96;
	public final static int DEV_7000_SYS_Card_Line3 = 97;
	public final static int DEV_7000_SYS_Card_Line4 = 98;
	public final static int DEV_7000_SYS_Card_Line5 = 99;
	public final static int DEV_7000_SYS_Card_Line6 = 100;
	public final static int DEV_7000_SYS_Card_Line7 = 101;
	public final static int DEV_7000_SYS_Card_Line8 = 102;
	/**
	 * The 3V battery code (103) falls into the same battery case as the main battery codes.
	 * Callers cannot tell the two apart from the returned label.
	 */
	public final static int DEV_7000_SYS_Battery_3V = 103;
	public final static int DEV_7000_SYS_CardLinescann = 104;
	public final static int DEV_7000_SYS_Card_LON = 105;
	/**
	 * The 32 partner codes run without gaps from 106 to 137, so partner n is code 105 + n. For
	 * example, Partner10 is 115, and GetDeviceType returns "Partner 10" for it.
	 */
	public final static int DEV_7000_SYS_Partner1 = 106;
	public final static int DEV_7000_SYS_Partner2 = 107;
	public final static int DEV_7000_SYS_Partner3 = 108;
	public final static int DEV_7000_SYS_Partner4 = 109;
	public final static int DEV_7000_SYS_Partner5 = 110;
	public final static int DEV_7000_SYS_Partner6 = 111;
	public final static int DEV_7000_SYS_Partner7 = 112;
	public final static int DEV_7000_SYS_Partner8 = 113;
	public final static int DEV_7000_SYS_Partner9 = 114;
	public final static int DEV_7000_SYS_Partner10 = 115;
	public final static int DEV_7000_SYS_Partner11 = 116;
	public final static int DEV_7000_SYS_Partner12 = 117;
	public final static int DEV_7000_SYS_Partner13 = 118;
	public final static int DEV_7000_SYS_Partner14 = 119;
	public final static int DEV_7000_SYS_Partner15 = 120;
	public final static int DEV_7000_SYS_Partner16 = 121;
	public final static int DEV_7000_SYS_Partner17 = 122;
	public final static int DEV_7000_SYS_Partner18 = 123;
	public final static int DEV_7000_SYS_Partner19 = 124;
	public final static int DEV_7000_SYS_Partner20 = 125;
	public final static int DEV_7000_SYS_Partner21 = 126;
	public final static int DEV_7000_SYS_Partner22 = 127;
	public final static int DEV_7000_SYS_Partner23 = 128;
	public final static int DEV_7000_SYS_Partner24 = 129;
	public final static int DEV_7000_SYS_Partner25 = 130;
	public final static int DEV_7000_SYS_Partner26 = 131;
	public final static int DEV_7000_SYS_Partner27 = 132;
	public final static int DEV_7000_SYS_Partner28 = 133;
	public final static int DEV_7000_SYS_Partner29 = 134;
	public final static int DEV_7000_SYS_Partner30 = 135;
	public final static int DEV_7000_SYS_Partner31 = 136;
	public final static int DEV_7000_SYS_Partner32 = 137;
	/**
	 * RM_wiring (138) gets its own label. It sits just below the RM control block and is not part
	 * of the numbered RM cases.
	 */
	public final static int DEV_7000_SYS_RM_wiring = 138;
	/**
	 * The 16 RM control codes run from 139 to 154, so RM n is code 138 + n. For example,
	 * RM_Control5 is 143 and yields "RM 5".
	 */
	public final static int DEV_7000_SYS_RM_Control1 = 139;
	public final static int DEV_7000_SYS_RM_Control2 = 140;
	public final static int DEV_7000_SYS_RM_Control3 = 141;
	public final static int DEV_7000_SYS_RM_Control4 = 142;
	public final static int DEV_7000_SYS_RM_Control5 = 143;
	public final static int DEV_7000_SYS_RM_Control6 = 144;
	public final static int DEV_7000_SYS_RM_Control7 = 145;
	public final static int DEV_7000_SYS_RM_Control8 = 146;
	public final static int DEV_7000_SYS_RM_Control9 = 147;
	public final static int DEV_7000_SYS_RM_Control10 = 148;
	public final static int DEV_7000_SYS_RM_Control11 = 149;
	public final static int DEV_7000_SYS_RM_Control12 = 150;
	public final static int DEV_7000_SYS_RM_Control13 = 151;
	public final static int DEV_7000_SYS_RM_Control14 = 152;
	public final static int DEV_7000_SYS_RM_Control15 = 153;
	public final static int DEV_7000_SYS_RM_Control16 = 154;
	/**
	 * The three 7000 relays (155-157) share their cases with the first three 1000 relays. Relays
	 * 4-9 exist only in the 1000 block.
	 */
	public final static int DEV_7000_SYS_Relay1 = 155;
	public final static int DEV_7000_SYS_Relay2 = 156;
	public final static int DEV_7000_SYS_Relay3 = 157;
	/**
	 * Control_Out (169) and Isolator (170) fill the gap between Extingui_Control (168) and CO_Heat
	 * (171) in the 7000 line-device numbering. The number order therefore does not follow the
	 * order of these declaration groups.
	 */
	public final static int DEV_7000_Control_Out = 169;
	public final static int DEV_7000_Isolator = 170;
	/**
	 * Codes 174-176 fill the gap between SupervisorySwitch (173) and Fan (177). In GetDeviceType,
	 * Supervisory_Out pairs with the 3000 SUPER_OUTPUT code 79.
	 */
	public final static int DEV_7000_Supervisory_Out = 174;
	public final static int DEV_7000_FirePhone_Jack = 175;
	public final static int DEV_7000_FirePhone_Lamp = 176;
	
	
	
	/*
	 * System 3000 device codes
	 * 
	 * Note, some devices are represented by more than one code.
	 * 
	 */
	public final static int DEV_3000_SYS_DIALER = 1;
	/**
	 * The 3000 device codes are the lowest block, a gap-free run from 1 to 79. Zero and negative
	 * numbers are not device codes in any family and fall to the default branch.
	 */
	public final static int DEV_3000_SYS_HORN = 2;
	public final static int DEV_3000_SYS_ALARM_OUTPUT = 3;
	public final static int DEV_3000_SYS_OUTPUT_TROUBLE = 4;
	public final static int DEV_3000_SYS_FUSE5 = 5;
	/**
	 * The label follows the constant name, not the numeric order. FUSE5 is 5, but FUSE2 is 6 and
	 * FUSE3 is 7, so "6" returns the fuse-2 label.
	 */
	public final static int DEV_3000_SYS_FUSE2 = 6;
	public final static int DEV_3000_SYS_FUSE3 = 7;
	public final static int DEV_3000_SYS_PRINTER = 8;
	public final static int DEV_3000_SYS_GROUND_FAULT = 9;
	public final static int DEV_3000_SYS_BATTARY = 10;
	public final static int DEV_3000_SYS_POWER = 11;
	public final static int DEV_3000_SYS_COMPUTER = 12;
	/**
	 * The 3000 family has only two card codes (13, 14). Cards 3 and up are reached only through
	 * the 7000 and 1000 codes.
	 */
	public final static int DEV_3000_CARD1 = 13;
	public final static int DEV_3000_CARD2 = 14;
	/**
	 * The 16 RM control codes run from 15 to 30, so RM n is 14 + n. RM_Control1 (15) shares its
	 * case with 7000 code 139 and 1000 code 188.
	 */
	public final static int DEV_3000_SYS_RM_Control1 = 15;
	public final static int DEV_3000_SYS_RM_Control2 = 16;
	public final static int DEV_3000_SYS_RM_Control3 = 17;
	public final static int DEV_3000_SYS_RM_Control4 = 18;
	public final static int DEV_3000_SYS_RM_Control5 = 19;
	public final static int DEV_3000_SYS_RM_Control6 = 20;
	public final static int DEV_3000_SYS_RM_Control7 = 21;
	public final static int DEV_3000_SYS_RM_Control8 = 22;
	public final static int DEV_3000_SYS_RM_Control9 = 23;
	public final static int DEV_3000_SYS_RM_Control10 = 24;
	public final static int DEV_3000_SYS_RM_Control11 = 25;
	public final static int DEV_3000_SYS_RM_Control12 = 26;
	public final static int DEV_3000_SYS_RM_Control13 = 27;
	public final static int DEV_3000_SYS_RM_Control14 = 28;
	public final static int DEV_3000_SYS_RM_Control15 = 29;
	public final static int DEV_3000_SYS_RM_Control16 = 30;
	/**
	 * The 32 partner codes run from 31 to 62, so partner n is 30 + n. For example, Partner32 is 62
	 * and shares its case with 7000 code 137.
	 */
	public final static int DEV_3000_SYS_Partner1 = 31;
	public final static int DEV_3000_SYS_Partner2 = 32;
	public final static int DEV_3000_SYS_Partner3 = 33;
	public final static int DEV_3000_SYS_Partner4 = 34;
	public final static int DEV_3000_SYS_Partner5 = 35;
	public final static int DEV_3000_SYS_Partner6 = 36;
	public final static int DEV_3000_SYS_Partner7 = 37;
	public final static int DEV_3000_SYS_Partner8 = 38;
	public final static int DEV_3000_SYS_Partner9 = 39;
	public final static int DEV_3000_SYS_Partner10 = 40;
	public final static int DEV_3000_SYS_Partner11 = 41;
	public final static int DEV_3000_SYS_Partner12 = 42;
	public final static int DEV_3000_SYS_Partner13 = 43;
	public final static int DEV_3000_SYS_Partner14 = 44;
	public final static int DEV_3000_SYS_Partner15 = 45;
	public final static int DEV_3000_SYS_Partner16 = 46;
	public final static int DEV_3000_SYS_Partner17 = 47;
	public final static int DEV_3000_SYS_Partner18 = 48;
	public final static int DEV_3000_SYS_Partner19 = 49;
	public final static int DEV_3000_SYS_Partner20 = 50;
	public final static int DEV_3000_SYS_Partner21 = 51;
	public final static int DEV_3000_SYS_Partner22 = 52;
	public final static int DEV_3000_SYS_Partner23 = 53;
	public final static int DEV_3000_SYS_Partner24 = 54;
	public final static int DEV_3000_SYS_Partner25 = 55;
	public final static int DEV_3000_SYS_Partner26 = 56;
	public final static int DEV_3000_SYS_Partner27 = 57;
	public final static int DEV_3000_SYS_Partner28 = 58;
	public final static int DEV_3000_SYS_Partner29 = 59;
	public final static int DEV_3000_SYS_Partner30 = 60;
	public final static int DEV_3000_SYS_Partner31 = 61;
	public final static int DEV_3000_SYS_Partner32 = 62;
	/**
	 * The 3000 line-device codes 63-79 each share a GetDeviceType case with a 7000 counterpart in
	 * 158-174; for example, 63 and 158 both name the ionization detector. The exception is
	 * BURG_DETECT (74), which has no 7000 match and its own case.
	 */
	public final static int DEV_3000_ION_DETECT = 63;
	public final static int DEV_3000_OPTIC_DETECT = 64;
	public final static int DEV_3000_HEAT_DETECT = 65;
	public final static int DEV_3000_GAZ_DETECT = 66;
	public final static int DEV_3000_INPUT_LINE = 67;
	public final static int DEV_3000_PUSH_BUTTON = 68;
	public final static int DEV_3000_POWER_SUPPLY = 69;
	/**
	 * SOUNDER (70) returns the same Sounder label as SYS_HORN (2), even though the two codes are
	 * in separate cases. A Sounder result can therefore come from 2, 70, 165 or 185.
	 */
	public final static int DEV_3000_SOUNDER = 70;
	public final static int DEV_3000_LAMP = 71;
	public final static int DEV_3000_EXTINGUSH = 72;
	public final static int DEV_3000_EXT_CONTROL = 73;
	public final static int DEV_3000_BURG_DETECT = 74;
	public final static int DEV_3000_ISOLATOR = 75;
	public final static int DEV_3000_CO_HEAT = 76;
	public final static int DEV_3000_PHOTO_HEAT = 77;
	public final static int DEV_3000_SUPER_SW = 78;
	public final static int DEV_3000_SUPER_OUTPUT = 79;
	
	
	/*
	 * System error codes (devices)
	 */
	public final static int DEV_7000_Ionization = 158;
	/**
	 * These 7000 line-device codes (158-168) continue right after Relay3 (157) with no gaps. Each
	 * one pairs with a 3000 detector or line-device code of the same kind in GetDeviceType.
	 */
	public final static int DEV_7000_Photo_Electric = 159;
	public final static int DEV_7000_Heat_Detector = 160;
	public final static int DEV_7000_Gas_Detector = 161;
	public final static int DEV_7000_Input_Line = 162;
	public final static int DEV_7000_Push_Button = 163;
	public final static int DEV_7000_Power_Supply = 164;
	public final static int DEV_7000_Sounder = 165;
	public final static int DEV_7000_Lamp = 166;
	public final static int DEV_7000_Extinguisher = 167;
	public final static int DEV_7000_Extingui_Control = 168;
	/**
	 * CO_Heat, Photo_Heat and SupervisorySwitch take 171-173, after Control_Out and Isolator at
	 * 169-170. Fan at 177 closes the 7000 device range.
	 */
	public final static int DEV_7000_CO_Heat = 171;
	public final static int DEV_7000_Photo_Heat = 172;
	public final static int DEV_7000_SupervisorySwitch = 173;
	/**
	 * Fan is the highest 7000 device code. In GetDeviceType it returns the fixed text "SCM" in
	 * both languages.
	 */
	public final static int DEV_7000_Fan = 177;
	
	
	/*
	 *  System 1000 device codes
	 */
	public final static int DEV_1000_SYS_AC_Power = 178;
	/**
	 * The 1000 device block starts at 178 (AC_Power), right after the 7000 top code 177, and ends
	 * at 216. The three device families therefore never share a number. That is a requirement,
	 * because a shared value in GetDeviceType's switch would be a duplicate case label and would
	 * not compile.
	 */
	public final static int DEV_1000_SYS_V24IN = 179;
	public final static int DEV_1000_SYS_V24OUT = 180;
	public final static int DEV_1000_SYS_V24OUTSW = 181;
	public final static int DEV_1000_SYS_Battary = 182;
	public final static int DEV_1000_SYS_Charger = 183;
	public final static int DEV_1000_SYS_GroundFault = 184;
	public final static int DEV_1000_SYS_Horn = 185;
	public final static int DEV_1000_SYS_Dialer = 186;
	public final static int DEV_1000_SYS_DialerTrouble = 187;
	/**
	 * The 1000 family defines only four RM controls (188-191). For RM 5 to RM 16, GetDeviceType's
	 * cases therefore list only the 3000 and 7000 codes.
	 */
	public final static int DEV_1000_SYS_RMControl1 = 188;
	public final static int DEV_1000_SYS_RMControl2 = 189;
	public final static int DEV_1000_SYS_RMControl3 = 190;
	public final static int DEV_1000_SYS_RMControl4 = 191;
	/**
	 * The five expansion cards (192-196) share labels with the matching 7000 card lines and, for
	 * cards 1-2, with the 3000 cards.
	 */
	public final static int DEV_1000_SYS_Card_Exp1 = 192;
	public final static int DEV_1000_SYS_Card_Exp2 = 193;
	public final static int DEV_1000_SYS_Card_Exp3 = 194;
	public final static int DEV_1000_SYS_Card_Exp4 = 195;
	public final static int DEV_1000_SYS_Card_Exp5 = 196;
	/**
	 * The nine 1000 relays run from 197 to 205, so relay n is 196 + n. Relays 1-3 share cases with
	 * 7000 codes 155-157; relays 4-9 have cases of their own.
	 */
	public final static int DEV_1000_SYS_Realy1 = 197;
	public final static int DEV_1000_SYS_Realy2 = 198;
	public final static int DEV_1000_SYS_Realy3 = 199;
	public final static int DEV_1000_SYS_Realy4 = 200;
	public final static int DEV_1000_SYS_Realy5 = 201;
	public final static int DEV_1000_SYS_Realy6 = 202;
	public final static int DEV_1000_SYS_Realy7 = 203;
	public final static int DEV_1000_SYS_Realy8 = 204;
	public final static int DEV_1000_SYS_Realy9 = 205;
	/**
	 * The 1000 family has eight partners (206-213), so partner n is 205 + n. Partners 9-32 exist
	 * only in the 3000 and 7000 blocks.
	 */
	public final static int DEV_1000_SYS_Partner1 = 206;
	public final static int DEV_1000_SYS_Partner2 = 207;
	public final static int DEV_1000_SYS_Partner3 = 208;
	public final static int DEV_1000_SYS_Partner4 = 209;
	public final static int DEV_1000_SYS_Partner5 = 210;
	public final static int DEV_1000_SYS_Partner6 = 211;
	public final static int DEV_1000_SYS_Partner7 = 212;
	public final static int DEV_1000_SYS_Partner8 = 213;
	/**
	 * Zone, Output and Relay (214-216) get generic labels with no number. They are kept separate
	 * from the numbered Realy codes above.
	 */
	public final static int DEV_1000_ZONE = 214;
	public final static int DEV_1000_OUTPUT = 215;
	public final static int DEV_1000_RELAY = 216;

	/*
	 * System error codes (troubles)
	 */
	final static public int ERR_CODE_7000_Short = 88;
	/**
	 * The 7000 trouble codes start at 88 (Short), right after the last 3000 trouble code 87, and
	 * continue to 190 with no gaps. They reuse numbers that are also device codes; 88 is also
	 * DEV_7000_SYS_Output_24C. This works only because trouble codes are looked up in
	 * GetTroubleType's own switch, never in GetDeviceType's.
	 */
	final static public int ERR_CODE_7000_Cut = 89;
	final static public int ERR_CODE_7000_DISABLE = 90;
	final static public int ERR_CODE_7000_Maintenance = 91;
	final static public int ERR_CODE_7000_Supervisory = 92;
	final static public int ERR_CODE_7000_Alarm = 93;
	final static public int ERR_CODE_7000_GroundFaultPlus = 94;
	final static public int ERR_CODE_7000_GroundFaultMinus = 95;
	final static public int ERR_CODE_7000_LowVoltage = 96;
	final static public int ERR_CODE_7000_TypeMismatch = 97;
	final static public int ERR_CODE_7000_CurrentLimit = 98;
	final static public int ERR_CODE_7000_WalkTest = 99;
	final static public int ERR_CODE_7000_ExtraDevice = 100;
	final static public int ERR_CODE_7000_LineDeviceTroubleFuse = 101;
	final static public int ERR_CODE_7000_Trouble24volt = 102;
	final static public int ERR_CODE_7000_Troublenotconnected = 103;
	final static public int ERR_CODE_7000_TroubleAddress = 104;
	final static public int ERR_CODE_7000_TroubleAddressPlace = 105;
	final static public int ERR_CODE_7000_TroubleDataPlace = 106;
	final static public int ERR_CODE_7000_TroubleOpcodePlace = 107;
	final static public int ERR_CODE_7000_TroubleOpcode = 108;
	final static public int ERR_CODE_7000_TroubleOpcodeIllegal = 109;
	final static public int ERR_CODE_7000_Prealarm = 110;
	final static public int ERR_CODE_7000_Test = 111;
	final static public int ERR_CODE_7000_Configurednotexist = 112;
	final static public int ERR_CODE_7000_ExistNotConfigured = 113;
	final static public int ERR_CODE_7000_LoopNotClosed = 114;
	final static public int ERR_CODE_7000_LoopNotClosedPlus = 115;
	final static public int ERR_CODE_7000_LoopNotClosedMinus = 116;
	final static public int ERR_CODE_7000_LoopShort = 117;
	final static public int ERR_CODE_7000_TroubleSameAddress = 118;
	final static public int ERR_CODE_7000_AlarmTest = 119;
	final static public int ERR_CODE_7000_LineDeviceBatterylowvoltage = 120;
	final static public int ERR_CODE_7000_LineDeviceBatterynotconnected = 121;
	final static public int ERR_CODE_7000_LineDeviceACpowernotconnected = 122;
	final static public int ERR_CODE_7000_StructProblem = 123;
	
	/**
	 * The line-device ground faults (124, 125) have their own labels that name the ground fault.
	 * The panel-level GroundFaultPlus/Minus (94, 95) instead share the bare positive and negative
	 * labels with 3000 codes.
	 */
	final static public int ERR_CODE_7000_LineDeviceGroundFaultPlus = 124;
	final static public int ERR_CODE_7000_LineDeviceGroundFaultMinus = 125;
	final static public int ERR_CODE_7000_ScanningStopped = 126;
	final static public int ERR_CODE_7000_LineDevicecutExt = 127;
	final static public int ERR_CODE_7000_LineDeviceshortExt = 128;
	final static public int ERR_CODE_7000_LineDeviceCutHorn = 129;
	final static public int ERR_CODE_7000_LineDeviceShortHorn = 130;
	final static public int ERR_CODE_7000_LineDeviceCutEvac = 131;
	final static public int ERR_CODE_7000_LineDeviceShortEvac = 132;
	final static public int ERR_CODE_7000_LineDeviceCutPB = 133;
	final static public int ERR_CODE_7000_LineDeviceShortPB = 134;
	final static public int ERR_CODE_7000_LineDeviceCutExtPres = 135;
	final static public int ERR_CODE_7000_LineDeviceShortExtPres = 136;
	final static public int ERR_CODE_7000_LineDeviceCutINH = 137;
	
	final static public int ERR_CODE_7000_LineDeviceShortINH = 138;
	final static public int ERR_CODE_7000_LineDeviceExtPres = 139;
	final static public int ERR_CODE_7000_LineDeviceExtActive = 140;
	final static public int ERR_CODE_7000_LineDeviceExtINH = 141;
	
	/**
	 * The loop-out and loop-in short codes (142, 143) each have a separate case, and both return
	 * the Short label.
	 */
	final static public int ERR_CODE_7000_LoopoutShort = 142;
	final static public int ERR_CODE_7000_LoopinShort = 143;
	
	final static public int ERR_CODE_7000_FirePhonecall = 144;
	final static public int ERR_CODE_7000_Downloadcodeprocess = 145;

	/**
	 * Both switch codes (146, 147) share one case, so the returned label does not say which switch
	 * is on.
	 */
	final static public int ERR_CODE_7000_SW1On = 146;
	final static public int ERR_CODE_7000_SW2On = 147;
	final static public int ERR_CODE_7000_Revnotsuitable = 148;
	final static public int ERR_CODE_7000_DeviceNotprogrammed = 149;
	final static public int ERR_CODE_7000_OEMCode = 150;
	final static public int ERR_CODE_7000_Notprogrammed = 151;
	final static public int ERR_CODE_7000_InputDisableActive = 152;
	final static public int ERR_CODE_7000_Abort = 153;
	final static public int ERR_CODE_7000_InputReleaseActive = 154;
	final static public int ERR_CODE_7000_AbortIllegal = 155;

	/**
	 * Defective (156) returns the same English Invalid label as AbortIllegal (155) but a different
	 * Hebrew label, so the two differ only in Hebrew.
	 */
	final static public int ERR_CODE_7000_Defective  = 156;
	final static public int ERR_CODE_7000_TestFail  = 157;
	final static public int ERR_CODE_7000_LineDevicetrouble24v = 158;
	final static public int ERR_CODE_7000_Smoke_Control = 159;
	final static public int ERR_CODE_7000_Fuse1Blow = 160;
	final static public int ERR_CODE_7000_Fuse4Blow = 161;
	final static public int ERR_CODE_7000_ProgramProcess = 162;
	final static public int ERR_CODE_7000_Loop1Short = 163;
	final static public int ERR_CODE_7000_Loop2Short = 164;
	final static public int ERR_CODE_7000_Loopslowvoltage = 165;
	final static public int ERR_CODE_7000_MainRAM = 166;
	final static public int ERR_CODE_7000_LoopLeakage = 167;
	final static public int ERR_CODE_7000_FuseBlow = 168;
	
	/**
	 * NeededIsolator (169) and DeviceCount (170) each map to their own label of the same meaning.
	 * No other family's code shares their cases.
	 */
	final static public int ERR_CODE_7000_NeededIsolator = 169;
	final static public int ERR_CODE_7000_DeviceCount = 170;
	
	/**
	 * Codes 171-190 are operator or maintenance actions rather than faults. GetTroubleType gives
	 * them action labels such as Reset Hardware, Change Password or Evacuate, so a trouble label
	 * is not always a fault description.
	 */
	final static public int ERR_CODE_7000_ClearReport = 171;
	final static public int ERR_CODE_7000_ResetHardware = 172;
	final static public int ERR_CODE_7000_ProgramDevice = 173;
	final static public int ERR_CODE_7000_Systemconfiguration = 174;
	final static public int ERR_CODE_7000_Programtimedate = 175;
	final static public int ERR_CODE_7000_ProgramDayNight = 176;
	final static public int ERR_CODE_7000_Starttest = 177;
	final static public int ERR_CODE_7000_Endtest = 178;
	final static public int ERR_CODE_7000_Testconfiguration = 179;
	final static public int ERR_CODE_7000_ProgramHolidays = 180;
	final static public int ERR_CODE_7000_ChangePassword = 181;
	final static public int ERR_CODE_7000_Advancedconfiguration = 182;
	final static public int ERR_CODE_7000_EnableDisableDevice = 183;
	final static public int ERR_CODE_7000_Keyboardlockingconfiguration = 184;
	final static public int ERR_CODE_7000_Creatingdevicegroup = 185;
	final static public int ERR_CODE_7000_BellsilenceAlarm = 186;
	final static public int ERR_CODE_7000_ResetAlarm = 187;
	final static public int ERR_CODE_7000_Evacuate = 188;
	final static public int ERR_CODE_7000_RunCodeError = 189;
	final static public int ERR_CODE_7000_AdvancedconfigurationError = 190;
	
	
	/*
	 * System 3000 error codes
	 */
	public final static int ERR_CODE_3000_SHORT = 1;
	/**
	 * The 3000 trouble codes are a gap-free run from 1 (SHORT) to 87. Several faults appear twice
	 * with _1/_2 or numbered suffixes, and GetTroubleType folds each such pair into one case or
	 * into cases with the same label.
	 */
	public final static int ERR_CODE_3000_FUSE_BLOW = 2;
	public final static int ERR_CODE_3000_POSITIVE = 3;
	public final static int ERR_CODE_3000_NEGATIVE = 4;
	public final static int ERR_CODE_3000_NC = 5;
	public final static int ERR_CODE_3000_24LOW = 6;
	public final static int ERR_CODE_3000_LOWCURRENT = 7;
	public final static int ERR_CODE_3000_F1BLOW = 8;
	public final static int ERR_CODE_3000_F24BLOW = 9;
	public final static int ERR_CODE_3000_SILINCED = 10;
	public final static int ERR_CODE_3000_PROGPROC = 11;
	public final static int ERR_CODE_3000_EXSITNOTCONF = 12;
	public final static int ERR_CODE_3000_CONFNOTEXSIT = 13;
	public final static int ERR_CODE_3000_DEFECT = 14;
	public final static int ERR_CODE_3000_ALAOUTTROUB = 15;
	public final static int ERR_CODE_3000_TROUBLEOUT = 16;
	public final static int ERR_CODE_3000_GNF = 17;
	public final static int ERR_CODE_3000_BATPROB = 18;
	public final static int ERR_CODE_3000_AC = 19;
	/**
	 * The two loop short codes (20, 21) join the large Short case in GetTroubleType together with
	 * the 7000 and 1000 shorts.
	 */
	public final static int ERR_CODE_3000_LOOP1SHORT = 20;
	public final static int ERR_CODE_3000_LOOP2SHORT = 21;
	public final static int ERR_CODE_3000_24LOW_2 = 22;
	public final static int ERR_CODE_3000_LOOPSLOW = 23;
	public final static int ERR_CODE_3000_MAINRAM = 24;
	public final static int ERR_CODE_3000_DUALRAM = 25;
	public final static int ERR_CODE_3000_LOOP1FUSE = 26;
	public final static int ERR_CODE_3000_LOOP2FUSE = 27;
	/**
	 * F5BLOW (28) is one of six 3000 fuse codes that share the burnt-fuse case. The fuse number is
	 * therefore not visible in the returned label.
	 */
	public final static int ERR_CODE_3000_F5BLOW = 28;
	public final static int ERR_CODE_3000_ISOLOOP1 = 29;
	public final static int ERR_CODE_3000_ISOLOOP2 = 30;
	public final static int ERR_CODE_3000_ISO = 31;
	public final static int ERR_CODE_3000_24VNC = 32;
	/**
	 * The three extinguisher start codes (33-35) share one case and return the Extinguisher
	 * Activated label.
	 */
	public final static int ERR_CODE_3000_STARTEXT1 = 33;
	public final static int ERR_CODE_3000_STARTEXT2 = 34;
	public final static int ERR_CODE_3000_STARTEXT3 = 35;
	public final static int ERR_CODE_3000_EXTABORT = 36;
	public final static int ERR_CODE_3000_EXTEMPTY = 37;
	public final static int ERR_CODE_3000_ABORTINPSHORT = 38;
	public final static int ERR_CODE_3000_ABORTINPCUT = 39;
	public final static int ERR_CODE_3000_PRSWSHORT = 40;
	public final static int ERR_CODE_3000_PRSWCUT = 41;
	public final static int ERR_CODE_3000_MANEXTSHORT = 42;
	public final static int ERR_CODE_3000_MANEXTCUT = 43;
	public final static int ERR_CODE_3000_EVCSHORT = 44;
	public final static int ERR_CODE_3000_EVCCUT = 45;
	public final static int ERR_CODE_3000_HORNSHORT = 46;
	public final static int ERR_CODE_3000_HORNCUT = 47;
	public final static int ERR_CODE_3000_EXTSHORT = 48;
	public final static int ERR_CODE_3000_EXTCUT = 49;
	public final static int ERR_CODE_3000_SUOERVISORY = 50;
	public final static int ERR_CODE_3000_INCOORECT1 = 51;
	public final static int ERR_CODE_3000_INCOORECT2 = 52;
	public final static int ERR_CODE_3000_NOREPLY = 53;
	public final static int ERR_CODE_3000_INVALIDDATA = 54;
	public final static int ERR_CODE_3000_BATFUSE = 55;
	public final static int ERR_CODE_3000_POSGNDF = 56;
	public final static int ERR_CODE_3000_NEGGNDF = 57;
	public final static int ERR_CODE_3000_DEFBAT = 58;
	public final static int ERR_CODE_3000_BATCUT = 59;
	public final static int ERR_CODE_3000_AC2 = 60;
	public final static int ERR_CODE_3000_PREALARM1 = 61;
	public final static int ERR_CODE_3000_PREALARM2 = 62;
	public final static int ERR_CODE_3000_MAINT1 = 63;
	public final static int ERR_CODE_3000_MAINT2 = 64;
	/**
	 * The TYPEMISSMAT pair (65, 66) and the TESTFAIL pair (67, 68) each collapse to one label per
	 * pair in GetTroubleType.
	 */
	public final static int ERR_CODE_3000_TYPEMISSMAT1 = 65;
	public final static int ERR_CODE_3000_TYPEMISSMAT2 = 66;
	public final static int ERR_CODE_3000_TESTFAIL1 = 67;
	public final static int ERR_CODE_3000_TESTFAIL2 = 68;
	public final static int ERR_CODE_3000_SAMEADD = 69;
	public final static int ERR_CODE_3000_DEFECT1 = 70;
	public final static int ERR_CODE_3000_DEFECT2 = 71;
	public final static int ERR_CODE_3000_DISABLE = 72;
	public final static int ERR_CODE_3000_COMMUNICATION1 = 73;
	public final static int ERR_CODE_3000_COMMUNICATION2 = 74;
	public final static int ERR_CODE_3000_SHORT1 = 75;
	public final static int ERR_CODE_3000_CUT = 76;
	public final static int ERR_CODE_3000_24LOW_3 = 77;
	public final static int ERR_CODE_3000_F24BLOW2 = 78;
	/**
	 * DATAPARTY, ADDRESSPARTY and DATAERROR (79-81) return the memory-fault label. ADDERROR (82)
	 * is handled in a case of its own.
	 */
	public final static int ERR_CODE_3000_DATAPARTY = 79;
	public final static int ERR_CODE_3000_ADDRESSPARTY = 80;
	public final static int ERR_CODE_3000_DATAERROR = 81;
	public final static int ERR_CODE_3000_ADDERROR = 82;
	public final static int ERR_CODE_3000_UNITNOREP = 83;
	public final static int ERR_CODE_3000_STRUCTPROB = 84;
	public final static int ERR_CODE_3000_CHECKSUM = 85;
	public final static int ERR_CODE_3000_EXTRADEV = 86;
	public final static int ERR_CODE_3000_SUPERVISORY = 87;
	
	
	/*
	 * System 1000 error codes
	 */
	final static public int ERR_CODE_1000_Short = 191;
	/**
	 * The 1000 trouble codes continue at 191 (Short) right after the 7000 top code 190 and end at
	 * 215. The three trouble families therefore never share a value inside GetTroubleType's
	 * switch.
	 */
	final static public int ERR_CODE_1000_Cut = 192;
	final static public int ERR_CODE_1000_Maintenance = 193;
	final static public int ERR_CODE_1000_Supervisory = 194;
	final static public int ERR_CODE_1000_GFPlus = 195;
	final static public int ERR_CODE_1000_GFMinus = 196;
	final static public int ERR_CODE_1000_VoltLow = 197;
	final static public int ERR_CODE_1000_TypeMismatch = 198;
	final static public int ERR_CODE_1000_CurrentLimit = 199;
	final static public int ERR_CODE_1000_WalkTest = 200;
	final static public int ERR_CODE_1000_ExteraDevice = 201;
	final static public int ERR_CODE_1000_TroubleEEPROM = 202;
	final static public int ERR_CODE_1000_PBAbort = 203;
	final static public int ERR_CODE_1000_PBHold = 204;
	final static public int ERR_CODE_1000_PBManual = 205;
	final static public int ERR_CODE_1000_TestAlarm = 206;
	final static public int ERR_CODE_1000_CutCard24VOut = 207;
	final static public int ERR_CODE_1000_TroubleCode = 208;
	final static public int ERR_CODE_1000_HardwareReset = 209;
	final static public int ERR_CODE_1000_TroublePanelt = 210;
	final static public int ERR_CODE_1000_TroubleProg = 211;
	final static public int ERR_CODE_1000_PBHoldH = 212;
	final static public int ERR_CODE_1000_ExtinguisherActivated = 213;
	final static public int ERR_CODE_1000_TroubleModem = 214;
	/**
	 * Press_Switch (215) is the highest trouble code. Any larger parsed number reaches
	 * GetTroubleType's default branch.
	 */
	final static public int ERR_CODE_1000_Press_Switch = 215;
	
	/**
	 * Returns the display name for a device-type code given as a decimal string, or a single space
	 * when no case matches. A code from any of the three families can be passed without saying
	 * which family it belongs to, because the device numbering blocks do not overlap.
	 */
	public static String GetDeviceType(String devicecode){
		// Integer.parseInt accepts an optional sign and leading zeros, so "095" gives 95, which
		// returns "Card 1". A null, an empty string, surrounding whitespace or a value outside int
		// range throws NumberFormatException, which this method does not catch.
		int Code = Integer.parseInt(devicecode);
		// A one-character space is both the starting value and the default result. An unknown code
		// therefore yields a string of length 1, not an empty one.
		String DevName = " ";
		
		// Only CurrentLanguage equal to 0 selects Hebrew; every other value, including ones with
		// no defined language, selects English. The field is read on each call, so a change takes
		// effect on the next lookup.
		boolean isHebrew = false;
		if (MainActivity.CurrentLanguage == 0){
			isHebrew = true;	
		}
		
		// Case labels must be compile-time constants, and every constant used here is static final
		// with a literal value. Two labels with the same value would stop compilation, so any new
		// device constant must take an unused number.
		switch (Code) {
		// Four codes from three families reach this case. "1", "90", "186" and "187" all return
		// "Dialer" in English.
		case DEV_3000_SYS_DIALER:
		case DEV_7000_SYS_Output_24Dial:
		case DEV_1000_SYS_Dialer:
		case DEV_1000_SYS_DialerTrouble:
			if(isHebrew){
				DevName = "חייגן";
			}else{
				DevName = "Dialer";
			}
			break;
			
		// The 3000 and 1000 horn codes return the same Sounder label as the separate SOUNDER case
		// further down.
		case DEV_3000_SYS_HORN:
		case DEV_1000_SYS_Horn:
			if(isHebrew){
				DevName = "צופר";
			}else{
				DevName = "Sounder";
			}
			break;
			
		case DEV_3000_SYS_ALARM_OUTPUT:
			if(isHebrew){
				DevName = "יציאת אזעקה";
			}else{
				DevName = "Alarm Output";
			}
			break;
			
		case DEV_3000_SYS_OUTPUT_TROUBLE:	
			if(isHebrew){
				DevName = "יציאת תקלה";
			}else{
				DevName = "Trouble Output";
			}
			break;
			
		// Each fuse case is chosen by value, but the label follows the constant name. "5" gives
		// fuse 5, while "6" and "7" give fuses 2 and 3.
		case DEV_3000_SYS_FUSE5:	
			if(isHebrew){
				DevName = "נתיך 5";
			}else{
				DevName = "Fuze 5";
			}
			break;
			
		case DEV_3000_SYS_FUSE2:	
			if(isHebrew){
				DevName = "נתיך 2";
			}else{
				DevName = "Fuze 2";
			}
			break;
			
		case DEV_3000_SYS_FUSE3:
			if(isHebrew){
				DevName = "נתיך 3";
			}else{
				DevName = "Fuze 3";
			}
			break;
			
		case DEV_3000_SYS_PRINTER:
			if(isHebrew){
				DevName = "מדפסת";
			}else{
				DevName = "Printer";
			}
			break;
			
		// The ground-fault codes 9, 93 and 184 from the three families all return the Ground Fault
		// label.
		case DEV_3000_SYS_GROUND_FAULT:
		case DEV_7000_SYS_Ground_Fault:
		case DEV_1000_SYS_GroundFault:
			if(isHebrew){
				DevName = "תקלת זליגה";
			}else{
				DevName = "Ground Fault";
			}
			break;
			
		// Four battery codes reach one label: 10, 83, 103 (the 3V battery) and 182.
		case DEV_3000_SYS_BATTARY:
		case DEV_7000_SYS_Battery:
		case DEV_7000_SYS_Battery_3V:
		case DEV_1000_SYS_Battary:
			if(isHebrew){
				DevName = "סוללה";
			}else{
				DevName = "Battary";
			}
			break;
			
		// The AC power codes 11, 82 and 178 share one label.
		case DEV_3000_SYS_POWER:
		case DEV_7000_SYS_AC_power:
		case DEV_1000_SYS_AC_Power:
			if(isHebrew){
				DevName = "מתח רשת";
			}else{
				DevName = "AC Power";
			}
			break;
			
		case DEV_3000_SYS_COMPUTER:
			if(isHebrew){
				DevName = "מחשב";
			}else{
				DevName = "Compter";
			}
			break;
			
		// For example, "13", "95" and "192" all reach this case and return "Card 1".
		case DEV_3000_CARD1:
		case DEV_7000_SYS_Card_Line1:
		case DEV_1000_SYS_Card_Exp1:
			if(isHebrew){
				DevName = "כרטיס 1";
			}else{
				DevName = "Card 1";
			}
			break;
			
		case DEV_3000_CARD2:
		case DEV_7000_SYS_Card_Line2:
		case DEV_1000_SYS_Card_Exp2:
			if(isHebrew){
				DevName = "כרטיס 2";
			}else{
				DevName = "Card 2";
			}
			break;
			
		// For example, "15", "139" and "188" all return "RM 1". From RM 5 onward the cases list
		// only the 3000 and 7000 codes, because the 1000 family stops at RMControl4.
		case DEV_3000_SYS_RM_Control1:
		case DEV_7000_SYS_RM_Control1:
		case DEV_1000_SYS_RMControl1:
			if(isHebrew){
				DevName = "פנל משנה 1";
			}else{
				DevName = "RM 1";
			}
			break;
		case DEV_3000_SYS_RM_Control2:
		case DEV_7000_SYS_RM_Control2:	
		case DEV_1000_SYS_RMControl2:
			if(isHebrew){
				DevName = "פנל משנה 2";
			}else{
				DevName = "RM 2";
			}
			break;	
		case DEV_3000_SYS_RM_Control3:
		case DEV_7000_SYS_RM_Control3:	
		case DEV_1000_SYS_RMControl3:
			if(isHebrew){
				DevName = "פנל משנה 3";
			}else{
				DevName = "RM 3";
			}
			break;
		case DEV_3000_SYS_RM_Control4:
		case DEV_7000_SYS_RM_Control4:
		case DEV_1000_SYS_RMControl4:
			if(isHebrew){
				DevName = "פנל משנה 4";
			}else{
				DevName = "RM 4";
			}
			break;
		// RM 5 and above have two codes per case. A 1000 RM number above 4 would need both a new
		// constant and a case label here to get a name.
		case DEV_3000_SYS_RM_Control5:
		case DEV_7000_SYS_RM_Control5:
			if(isHebrew){
				DevName = "פנל משנה 5";
			}else{
				DevName = "RM 5";
			}
			break;
		case DEV_3000_SYS_RM_Control6:
		case DEV_7000_SYS_RM_Control6:
			if(isHebrew){
				DevName = "פנל משנה 6";
			}else{
				DevName = "RM 6";
			}
			break;
		case DEV_3000_SYS_RM_Control7:
		case DEV_7000_SYS_RM_Control7:
			if(isHebrew){
				DevName = "פנל משנה 7";
			}else{
				DevName = "RM 7";
			}
			break;
		case DEV_3000_SYS_RM_Control8:
		case DEV_7000_SYS_RM_Control8:
			if(isHebrew){
				DevName = "פנל משנה 8";
			}else{
				DevName = "RM 8";
			}
			break;
		case DEV_3000_SYS_RM_Control9:
		case DEV_7000_SYS_RM_Control9:
			if(isHebrew){
				DevName = "פנל משנה 9";
			}else{
				DevName = "RM 9";
			}
			break;
		case DEV_3000_SYS_RM_Control10:
		case DEV_7000_SYS_RM_Control10:
			if(isHebrew){
				DevName = "פנל משנה 10";
			}else{
				DevName = "RM 10";
			}
			break;
		case DEV_3000_SYS_RM_Control11:
		case DEV_7000_SYS_RM_Control11:
			if(isHebrew){
				DevName = "פנל משנה 11";
			}else{
				DevName = "RM 11";
			}
			break;
		case DEV_3000_SYS_RM_Control12:
		case DEV_7000_SYS_RM_Control12:
			if(isHebrew){
				DevName = "פנל משנה 12";
			}else{
				DevName = "RM 12";
			}
			break;
		case DEV_3000_SYS_RM_Control13:
		case DEV_7000_SYS_RM_Control13:
			if(isHebrew){
				DevName = "פנל משנה 13";
			}else{
				DevName = "RM 13";
			}
			break;	
		case DEV_3000_SYS_RM_Control14:
		case DEV_7000_SYS_RM_Control14:
			if(isHebrew){
				DevName = "פנל משנה 14";
			}else{
				DevName = "RM 14";
			}
			break;	
		case DEV_3000_SYS_RM_Control15:
		case DEV_7000_SYS_RM_Control15:
			if(isHebrew){
				DevName = "פנל משנה 15";
			}else{
				DevName = "RM 15";
			}
			break;	
		case DEV_3000_SYS_RM_Control16:
		case DEV_7000_SYS_RM_Control16:
			if(isHebrew){
				DevName = "פנל משנה 16";
			}else{
				DevName = "RM 16";
			}
			break;	
			
		// For example, "31", "106" and "206" all give "Partner 1". From partner 9 onward only the
		// 3000 and 7000 codes appear, because the 1000 family defines eight partners.
		case DEV_3000_SYS_Partner1:
		case DEV_7000_SYS_Partner1:
		case DEV_1000_SYS_Partner1:
			if(isHebrew){
				DevName = "שותף 1";
			}else{
				DevName = "Partner 1";
			}
			break;
			
		case DEV_3000_SYS_Partner2:
		case DEV_7000_SYS_Partner2:
		case DEV_1000_SYS_Partner2:
			if(isHebrew){
				DevName = "שותף 2";
			}else{
				DevName = "Partner 2";
			}
			break;
			
		case DEV_3000_SYS_Partner3:
		case DEV_7000_SYS_Partner3:
		case DEV_1000_SYS_Partner3:
			if(isHebrew){
				DevName = "שותף 3";
			}else{
				DevName = "Partner 3";
			}
			break;

		case DEV_3000_SYS_Partner4:
		case DEV_7000_SYS_Partner4:
		case DEV_1000_SYS_Partner4:
			if(isHebrew){
				DevName = "שותף 4";
			}else{
				DevName = "Partner 4";
			}
			break;
			
		case DEV_3000_SYS_Partner5:
		case DEV_7000_SYS_Partner5:
		case DEV_1000_SYS_Partner5:
			if(isHebrew){
				DevName = "שותף 5";
			}else{
				DevName = "Partner 5";
			}
			break;

		case DEV_3000_SYS_Partner6:
		case DEV_7000_SYS_Partner6:
		case DEV_1000_SYS_Partner6:
			if(isHebrew){
				DevName = "שותף 6";
			}else{
				DevName = "Partner 6";
			}
			break;
			
		case DEV_3000_SYS_Partner7:
		case DEV_7000_SYS_Partner7:
		case DEV_1000_SYS_Partner7:
			if(isHebrew){
				DevName = "שותף 7";
			}else{
				DevName = "Partner 7";
			}
			break;			

		case DEV_3000_SYS_Partner8:
		case DEV_7000_SYS_Partner8:
		case DEV_1000_SYS_Partner8:
			if(isHebrew){
				DevName = "שותף 8";
			}else{
				DevName = "Partner 8";
			}
			break;
			
		// From here on each partner case pairs 30 + n with 105 + n. For example, partner 9 matches
		// "39" or "114".
		case DEV_3000_SYS_Partner9:
		case DEV_7000_SYS_Partner9:
			if(isHebrew){
				DevName = "שותף 9";
			}else{
				DevName = "Partner 9";
			}
			break;

		case DEV_3000_SYS_Partner10:
		case DEV_7000_SYS_Partner10:
			if(isHebrew){
				DevName = "שותף 10";
			}else{
				DevName = "Partner 10";
			}
			break;
			
		case DEV_3000_SYS_Partner11:
		case DEV_7000_SYS_Partner11:
			if(isHebrew){
				DevName = "שותף 11";
			}else{
				DevName = "Partner 11";
			}
			break;
		case DEV_3000_SYS_Partner12:
		case DEV_7000_SYS_Partner12:
			if(isHebrew){
				DevName = "שותף 12";
			}else{
				DevName = "Partner 12";
			}
			break;
		case DEV_3000_SYS_Partner13:
		case DEV_7000_SYS_Partner13:
			if(isHebrew){
				DevName = "שותף 13";
			}else{
				DevName = "Partner 13";
			}
			break;
		case DEV_3000_SYS_Partner14:
		case DEV_7000_SYS_Partner14:
			if(isHebrew){
				DevName = "שותף 14";
			}else{
				DevName = "Partner 14";
			}
			break;
		case DEV_3000_SYS_Partner15:
		case DEV_7000_SYS_Partner15:
			if(isHebrew){
				DevName = "שותף 15";
			}else{
				DevName = "Partner 15";
			}
			break;
		case DEV_3000_SYS_Partner16:
		case DEV_7000_SYS_Partner16:
			if(isHebrew){
				DevName = "שותף 16";
			}else{
				DevName = "Partner 16";
			}
			break;
		case DEV_3000_SYS_Partner17:
		case DEV_7000_SYS_Partner17:
			if(isHebrew){
				DevName = "שותף 17";
			}else{
				DevName = "Partner 17";
			}
			break;
		case DEV_3000_SYS_Partner18:
		case DEV_7000_SYS_Partner18:
			if(isHebrew){
				DevName = "שותף 18";
			}else{
				DevName = "Partner 18";
			}
			break;
		case DEV_3000_SYS_Partner19:
		case DEV_7000_SYS_Partner19:
			if(isHebrew){
				DevName = "שותף 19";
			}else{
				DevName = "Partner 19";
			}
			break;
		case DEV_3000_SYS_Partner20:
		case DEV_7000_SYS_Partner20:
			if(isHebrew){
				DevName = "שותף 20";
			}else{
				DevName = "Partner 20";
			}
			break;
		case DEV_3000_SYS_Partner21:
		case DEV_7000_SYS_Partner21:
			if(isHebrew){
				DevName = "שותף 21";
			}else{
				DevName = "Partner 21";
			}
			break;
		case DEV_3000_SYS_Partner22:
		case DEV_7000_SYS_Partner22:
			if(isHebrew){
				DevName = "שותף 22";
			}else{
				DevName = "Partner 22";
			}
			break;
		case DEV_3000_SYS_Partner23:
		case DEV_7000_SYS_Partner23:
			if(isHebrew){
				DevName = "שותף 23";
			}else{
				DevName = "Partner 23";
			}
			break;
		case DEV_3000_SYS_Partner24:
		case DEV_7000_SYS_Partner24:
			if(isHebrew){
				DevName = "שותף 24";
			}else{
				DevName = "Partner 24";
			}
			break;
		case DEV_3000_SYS_Partner25:
		case DEV_7000_SYS_Partner25:
			if(isHebrew){
				DevName = "שותף 25";
			}else{
				DevName = "Partner 25";
			}
			break;
		case DEV_3000_SYS_Partner26:
		case DEV_7000_SYS_Partner26:
			if(isHebrew){
				DevName = "שותף 26";
			}else{
				DevName = "Partner 26";
			}
			break;
		case DEV_3000_SYS_Partner27:
		case DEV_7000_SYS_Partner27:
			if(isHebrew){
				DevName = "שותף 27";
			}else{
				DevName = "Partner 27";
			}
			break;
		case DEV_3000_SYS_Partner28:
		case DEV_7000_SYS_Partner28:
			if(isHebrew){
				DevName = "שותף 28";
			}else{
				DevName = "Partner 28";
			}
			break;
		case DEV_3000_SYS_Partner29:
		case DEV_7000_SYS_Partner29:
			if(isHebrew){
				DevName = "שותף 29";
			}else{
				DevName = "Partner 29";
			}
			break;
		case DEV_3000_SYS_Partner30:
		case DEV_7000_SYS_Partner30:
			if(isHebrew){
				DevName = "שותף 30";
			}else{
				DevName = "Partner 30";
			}
			break;
		case DEV_3000_SYS_Partner31:
		case DEV_7000_SYS_Partner31:
			if(isHebrew){
				DevName = "שותף 31";
			}else{
				DevName = "Partner 31";
			}
			break;
		case DEV_3000_SYS_Partner32:
		case DEV_7000_SYS_Partner32:
			if(isHebrew){
				DevName = "שותף 32";
			}else{
				DevName = "Partner 32";
			}
			break;
		// The line-device detectors pair the 3000 code with its 7000 counterpart. For example,
		// "63" and "158" both yield the ionization detector label.
		case DEV_3000_ION_DETECT:
		case DEV_7000_Ionization:	
			if(isHebrew){
				DevName = "גלאי יוניזציה";
			}else{
				DevName = "Ionization Detector";
			}
			break;
			
		case DEV_3000_OPTIC_DETECT:
		case DEV_7000_Photo_Electric:
			if(isHebrew){
				DevName = "גלאי פוטו אלקטרי";
			}else{
				DevName = "Photo Electric Detector";
			}
			break;
			
		case DEV_3000_HEAT_DETECT:
		case DEV_7000_Heat_Detector:
			if(isHebrew){
				DevName = "גלאי חום";
			}else{
				DevName = "Heat Detector";
			}
			break;
			
		case DEV_3000_GAZ_DETECT:
		case DEV_7000_Gas_Detector:
			if(isHebrew){
				DevName = "גלאי גז";
			}else{
				DevName = "Gaz Detector";
			}
			break;
			
		case DEV_3000_INPUT_LINE:
		case DEV_7000_Input_Line:
			if(isHebrew){
				DevName = "מעגל מבוא";
			}else{
				DevName = "Input Line";
			}
			break;
			
		// The push-button codes 68 and 163 return the Switch label.
		case DEV_3000_PUSH_BUTTON:
		case DEV_7000_Push_Button:
			if(isHebrew){
				DevName = "מפסק";
			}else{
				DevName = "Switch";
			}
			break;
		case DEV_3000_POWER_SUPPLY:
		case DEV_7000_Power_Supply:
			if(isHebrew){
				DevName = "ספק כוח";
			}else{
				DevName = "Power Supply";
			}
			break;
			
		// This case returns the same text as the horn case above, so a Sounder result can come
		// from any of the codes 2, 70, 165 or 185.
		case DEV_3000_SOUNDER:
		case DEV_7000_Sounder:
			if(isHebrew){
				DevName = "צופר";
			}else{
				DevName = "Sounder";
			}
			break;
			
		case DEV_3000_LAMP:
		case DEV_7000_Lamp:
			if(isHebrew){
				DevName = "מנורה";
			}else{
				DevName = "Lamp";
			}
			break;
			
		case DEV_3000_EXTINGUSH:
		case DEV_7000_Extinguisher:
			if(isHebrew){
				DevName = "מוצא כיבוי";
			}else{
				DevName = "Extinguisher";
			}
			break;
			
		case DEV_3000_EXT_CONTROL:
		case DEV_7000_Extingui_Control:
			if(isHebrew){
				DevName = "בקר כיבוי";
			}else{
				DevName = "Extinguisher Control";
			}
			break;
			
		// BURG_DETECT is the one 3000 line-device code with no 7000 partner, so it is the only
		// label in its case.
		case DEV_3000_BURG_DETECT:
			if(isHebrew){
				DevName = "בקר פריצה";
			}else{
				DevName = "Burgler Detector";
			}
			break;
			
		// The isolator codes 75 and 170 share a case, even though 170 is declared among the 7000
		// system codes.
		case DEV_3000_ISOLATOR:
		case DEV_7000_Isolator:
			if(isHebrew){
				DevName = "מבודד";
			}else{
				DevName = "Isolator";
			}
			break;
			
		case DEV_3000_CO_HEAT:
		case DEV_7000_CO_Heat:
			if(isHebrew){
				DevName = "גלאי משולב חום CO";
			}else{
				DevName = "CO Heat";
			}
			break;
			
		case DEV_3000_PHOTO_HEAT:
		case DEV_7000_Photo_Heat:
			if(isHebrew){
				DevName = "גלאי משולב פוטו חום ";
			}else{
				DevName = "Photo Heat";
			}
			break;
			
		// The supervisory switch (78, 173) and the supervisory output below (79, 174) are separate
		// cases with different labels.
		case DEV_3000_SUPER_SW:
		case DEV_7000_SupervisorySwitch:
			if(isHebrew){
				DevName = "מפסק פיקוח";
			}else{
				DevName = "Supervisory Switch";
			}
			break;
			
		case DEV_3000_SUPER_OUTPUT:
		case DEV_7000_Supervisory_Out:
			if(isHebrew){
				DevName = "מוצא פיקוח";
			}else{
				DevName = "Supervisory Output";
			}
			break;
			
		// System_State (80) and EPROM (81) are 7000-only codes with their own labels.
		case DEV_7000_SYS_System_State:
			if(isHebrew){
				DevName = "מערכת";
			}else{
				DevName = "System";
			}
			break;
			
		case DEV_7000_SYS_EPROM:
			if(isHebrew){
				DevName = "זכרון מערכת";
			}else{
				DevName = "System Memory";
			}
			break;
			
		// Seven codes reach this case: the four lettered 7000 outputs (86-89) and the 1000 V24IN,
		// V24OUT and V24OUTSW codes (179-181).
		case DEV_7000_SYS_Output_24A:
		case DEV_7000_SYS_Output_24B:
		case DEV_7000_SYS_Output_24C:
		case DEV_7000_SYS_Output_24D:
		case DEV_1000_SYS_V24IN:
		case DEV_1000_SYS_V24OUT:	
		case DEV_1000_SYS_V24OUTSW:
			if(isHebrew){
				DevName = "מוצא 24 וולט";
			}else{
				DevName = "24 volts output";
			}
			break;
			
		// The alarm dialer and the trouble dialer are distinct from the generic dialer case at the
		// top of the switch.
		case DEV_7000_SYS_Dialer_Alarm:
			if(isHebrew){
				DevName = "חייגן אזעקה";
			}else{
				DevName = "Alarm Dialer";
			}
			break;		
			
		case DEV_7000_SYS_Dialer_Trouble:
			if(isHebrew){
				DevName = "חייגן תקלה";
			}else{
				DevName = "Trouble Dialer";
			}
			break;
			
		// The charger codes 94 and 183 share a label; the 3000 family has no charger code.
		case DEV_7000_SYS_Charger:
		case DEV_1000_SYS_Charger:
			if(isHebrew){
				DevName = "מטען";
			}else{
				DevName = "Charger";
			}
			break;
			
		// Cards 3-5 are listed for the 7000 and 1000 families. Cards 6-8 below exist only in the
		// 7000 family.
		case DEV_7000_SYS_Card_Line3:
		case DEV_1000_SYS_Card_Exp3:
			if(isHebrew){
				DevName = "כרטיס 3";
			}else{
				DevName = "Card 3";
			}
			break;
			
		case DEV_7000_SYS_Card_Line4:
		case DEV_1000_SYS_Card_Exp4:
			if(isHebrew){
				DevName = "כרטיס 4";
			}else{
				DevName = "Card 4";
			}
			break;
			
		case DEV_7000_SYS_Card_Line5:
		case DEV_1000_SYS_Card_Exp5:
			if(isHebrew){
				DevName = "כרטיס 5";
			}else{
				DevName = "Card 5";
			}
			break;
			
		case DEV_7000_SYS_Card_Line6:
			if(isHebrew){
				DevName = "כרטיס 6";
			}else{
				DevName = "Card 6";
			}
			break;
			
		case DEV_7000_SYS_Card_Line7:
			if(isHebrew){
				DevName = "כרטיס 7";
			}else{
				DevName = "Card 7";
			}
			break;
			
		case DEV_7000_SYS_Card_Line8:
			if(isHebrew){
				DevName = "כרטיס 8";
			}else{
				DevName = "Card 8";
			}
			break;
			
		// Card scanning (104) and the LON card (105) are 7000-only codes with their own labels.
		case DEV_7000_SYS_CardLinescann:
			if(isHebrew){
				DevName = "סריקת כרטיסים";
			}else{
				DevName = "Scan Cards";
			}
			break;
			
		case DEV_7000_SYS_Card_LON:
			if(isHebrew){
				DevName = "כרטיס רשת LON";
			}else{
				DevName = "LON Card";
			}
			break;
			
		case DEV_7000_SYS_RM_wiring:
			if(isHebrew){
				DevName = "חיווט לוחות משנה";
			}else{
				DevName = "RM Wiring";
			}
			break;
			
		// Relays 1-3 pair 7000 codes 155-157 with 1000 codes 197-199. Relays 4-9 below match 1000
		// codes only.
		case DEV_7000_SYS_Relay1:
		case DEV_1000_SYS_Realy1:	
			if(isHebrew){
				DevName = "ממסר 1";
			}else{
				DevName = "Relay 1";
			}
			break;
			
		case DEV_7000_SYS_Relay2:
		case DEV_1000_SYS_Realy2:
			if(isHebrew){
				DevName = "ממסר 2";
			}else{
				DevName = "Relay 2";
			}
			break;
			
		case DEV_7000_SYS_Relay3:
		case DEV_1000_SYS_Realy3:
			if(isHebrew){
				DevName = "ממסר 3";
				
			}else{
				DevName = "Relay 3";
			}
			break;
			
		case DEV_1000_SYS_Realy4:
			if(isHebrew){
				DevName = "ממסר 4";
			}else{
				DevName = "Relay 4";
			}
			break;
			
		case DEV_1000_SYS_Realy5:
			if(isHebrew){
				DevName = "ממסר 5";
			}else{
				DevName = "Relay 5";
			}
			break;
			
		case DEV_1000_SYS_Realy6:
			if(isHebrew){
				DevName = "ממסר 6";
			}else{
				DevName = "Relay 6";
			}
			break;
			
		case DEV_1000_SYS_Realy7:
			if(isHebrew){
				DevName = "ממסר 7";
			}else{
				DevName = "Relay 7";
			}
			break;
			
		case DEV_1000_SYS_Realy8:
			if(isHebrew){
				DevName = "ממסר 8";
			}else{
				DevName = "Relay 8";
			}
			break;
			
		case DEV_1000_SYS_Realy9:
			if(isHebrew){
				DevName = "ממסר 9";
			}else{
				DevName = "Relay 9";
			}
			break;
		
		// The Fan code returns "SCM" with no language branch, so the text is the same in both
		// languages.
		case DEV_7000_Fan:
			DevName = "SCM";
			break;
			
		case DEV_7000_Control_Out:
			if(isHebrew){
				DevName = "מוצא הפעלה";
			}else{
				DevName = "Control Out";
			}
			break;
		case DEV_7000_FirePhone_Jack:
			if(isHebrew){
				DevName = "שקע טלפון כבאים";
			}else{
				DevName = "Fire Phone Jack";
			}
			break;
		case DEV_7000_FirePhone_Lamp:
			if(isHebrew){
				DevName = "מנורת טלפון כבאים";
			}else{
				DevName = "Fire Phone Lamp";
			}
			break;
		// NAC1 and NAC2 (84, 85) also return fixed text in both languages.
		case DEV_7000_SYS_NAC1:
			DevName = "NAC1";
			break;
		case DEV_7000_SYS_NAC2:
			DevName = "NAC2";
			break;
			
		// The three generic 1000 codes (214-216) end the device table.
		case DEV_1000_ZONE:
			if(isHebrew){
				DevName = "אזור קונבנציונלי";
			}else{
				DevName = "Zone";
			}
			break;
		case DEV_1000_OUTPUT:
			if(isHebrew){
				DevName = "מוצא קונבנציונלי";
			}else{
				DevName = "Output";
			}
			break;
		case DEV_1000_RELAY:
			if(isHebrew){
				DevName = "ממסר קונבנציונלי";
			}else{
				DevName = "Relay";
			}
			break;
			
		// Any parsed value that matches no case falls here. That includes 0, negative numbers, 217
		// and above, and every unused number.
		default:
			DevName = " ";
			break;
		}
		return DevName;
	}
	
	/**
	 * Returns the trouble label for a trouble code given as a decimal string. It works the same
	 * way as GetDeviceType but over the separate trouble numbering, so the same string can mean
	 * different things in the two methods: "88" names a 24 V output as a device but a short as a
	 * trouble. An unknown code returns the fixed default label.
	 */
	public static String GetTroubleType(String Troublecode){
		// The parse behaves as in GetDeviceType. Leading zeros and a sign are accepted, while
		// null, an empty string, whitespace or overflow throw NumberFormatException to the caller.
		int Err = Integer.parseInt(Troublecode);
		// The starting value equals the default branch's value, and every branch of the switch
		// overwrites it before the return.
		String TroubleType = "תקין";
		boolean isHebrew = false;
		// As in GetDeviceType, only CurrentLanguage 0 selects Hebrew, and the value is read again
		// on each call.
		if (MainActivity.CurrentLanguage == 0){
			isHebrew = true;	
		}
		// This switch is independent of the device switch, so trouble codes may reuse device
		// numbers. Within it, though, each trouble value may appear in only one case label, or the
		// class will not compile.
		switch(Err){
		
		// This is the largest shared group. Shorts from all three families meet here; for example,
		// "88", "75", "20" and "191" all return "Short" in English.
		case ERR_CODE_7000_Short:
		case ERR_CODE_7000_LineDeviceshortExt:
		case ERR_CODE_7000_LineDeviceShortPB:
		case ERR_CODE_7000_LineDeviceShortEvac:
		case ERR_CODE_7000_Loop2Short:
		case ERR_CODE_7000_Loop1Short:
		case ERR_CODE_3000_SHORT1:
		case ERR_CODE_3000_ABORTINPSHORT:
		case ERR_CODE_3000_PRSWSHORT:
		case ERR_CODE_3000_MANEXTSHORT:
		case ERR_CODE_3000_EVCSHORT:
		case ERR_CODE_3000_HORNSHORT:
		case ERR_CODE_3000_EXTSHORT:
		case ERR_CODE_3000_LOOP1SHORT:
		case ERR_CODE_3000_LOOP2SHORT:
		case ERR_CODE_1000_Short:
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;
		
	
		// The 3000 SHORT code (1) has its own case, but it produces the same labels as the group
		// above.
		case ERR_CODE_3000_SHORT:	
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;
			
		// Cut codes from all three families share this case. For example, "89", "76", "59"
		// (battery cut) and "192" all return "Cut".
		case ERR_CODE_7000_Cut:
		case ERR_CODE_7000_LineDeviceCutEvac:
		case ERR_CODE_7000_LineDeviceCutPB:
		case ERR_CODE_7000_LineDeviceCutINH:
		case ERR_CODE_7000_LineDevicecutExt:
		case ERR_CODE_3000_CUT:
		case ERR_CODE_3000_EVCCUT:
		case ERR_CODE_3000_HORNCUT:
		case ERR_CODE_3000_EXTCUT:
		case ERR_CODE_3000_BATCUT:
		case ERR_CODE_1000_Cut:
			if(isHebrew){
				TroubleType = "נתק";
			}else{
				TroubleType = "Cut";
			}
			break;
			
		case ERR_CODE_3000_ABORTINPCUT:
		case ERR_CODE_1000_CutCard24VOut:
			TroubleType = "נתק";
			break;
			
		case ERR_CODE_3000_MANEXTCUT:
			TroubleType = "נתק";
			break;
			
		case ERR_CODE_7000_LineDeviceCutHorn:
			TroubleType = "נתק";
			break;
			
		case ERR_CODE_7000_LineDeviceShortHorn	:
			TroubleType = "קצר";
			break;	
		
		case ERR_CODE_7000_DISABLE	:
			if(isHebrew){
				TroubleType = "לא מאופשר";
			}else{
				TroubleType = "Disabled";
			}
			break;
			
		case ERR_CODE_7000_Maintenance:
			if(isHebrew){
				TroubleType = "תחזוקה";
			}else{
				TroubleType = "Maintenance";
			}
			break;
			
		// The 7000 Supervisory (92) and 3000 SUPERVISORY (87) codes share this case. The 3000
		// SUOERVISORY code (50) has a separate case further down.
		case ERR_CODE_7000_Supervisory:
		case ERR_CODE_3000_SUPERVISORY:
			if(isHebrew){
				TroubleType = "פיקוח";
			}else{
				TroubleType = "Supervisory";
			}
			break;
			
		case ERR_CODE_7000_Alarm:
			if(isHebrew){
				TroubleType = "אזעקה";
			}else{
				TroubleType = "Alarm";
			}
			break;
			
		// The 7000 plus ground fault (94) and the 3000 POSITIVE (3) and POSGNDF (56) codes share
		// one label.
		case ERR_CODE_7000_GroundFaultPlus:
		case ERR_CODE_3000_POSITIVE:
		case ERR_CODE_3000_POSGNDF:
			if(isHebrew){
				TroubleType = "חיובי";
			}else{
				TroubleType = "Posotive";
			}
			break;
			
		// The negative counterparts are 95, 4 and 57, matching the positive group above.
		case ERR_CODE_7000_GroundFaultMinus:
		case ERR_CODE_3000_NEGATIVE:
		case ERR_CODE_3000_NEGGNDF:
			if(isHebrew){
				TroubleType = "שלילי";
			}else{
				TroubleType = "Negative";
			}
			break;
			
		// Five codes reach Low Voltage here: 96, 6, 102, 22 and 23. Other low-voltage codes have
		// cases of their own further down.
		case ERR_CODE_7000_LowVoltage:
		case ERR_CODE_3000_24LOW:
		case ERR_CODE_7000_Trouble24volt:
		case ERR_CODE_3000_24LOW_2:
		case ERR_CODE_3000_LOOPSLOW:
			if(isHebrew){
				TroubleType = "מתח נמוך";
			}else{
				TroubleType = "Low Voltage";
			}
			break;
		
		// Type mismatches from all three families return Invalid Data. The same label also comes
		// from extra-device, opcode and several 3000 data faults, so it does not identify the
		// original code.
		case ERR_CODE_7000_TypeMismatch:
		case ERR_CODE_3000_TYPEMISSMAT2:
		case ERR_CODE_3000_TYPEMISSMAT1:
		case ERR_CODE_1000_TypeMismatch:
			if(isHebrew){
				TroubleType = "נתון שגוי";
			}else{
				TroubleType = "Invalid Data";
			}
			break;
			
		case ERR_CODE_7000_LoopinShort:
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;	
			
		// The 7000 current limit (98) and the 3000 LOWCURRENT code (7) each have a separate case,
		// and both return the low-current label.
		case ERR_CODE_7000_CurrentLimit:
			if(isHebrew){
				TroubleType = "זרם נמוך";
			}else{
				TroubleType = "Low Corrent";
			}
			break;	
		case ERR_CODE_3000_LOWCURRENT:
			if(isHebrew){
				TroubleType = "זרם נמוך";
			}else{
				TroubleType = "Low Courrent";
			}
			break;
		case ERR_CODE_7000_WalkTest:
			if(isHebrew){
				TroubleType = "מבחן הליכה";
			}else{
				TroubleType = "Walk Test";
			}
			break;
			
		// Extra devices (100, 86) and the illegal-opcode code (109) are grouped with the Invalid
		// Data results.
		case ERR_CODE_7000_ExtraDevice:
		case ERR_CODE_3000_EXTRADEV:
		case ERR_CODE_7000_TroubleOpcodeIllegal:
			if(isHebrew){
				TroubleType = "נתון שגוי";
			}else{
				TroubleType = "Invalid Data";
			}
			break;
			
		case ERR_CODE_7000_LineDeviceTroubleFuse	:
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;
			
		case ERR_CODE_7000_Troublenotconnected:
			if(isHebrew){
				TroubleType = "לא מחובר";
			}else{
				TroubleType = "Diconnected";
			}
			break;
		
		// Codes 104-107 (address and place troubles) all return the memory-fault label.
		case ERR_CODE_7000_TroubleAddress:
		case ERR_CODE_7000_TroubleAddressPlace:
		case ERR_CODE_7000_TroubleDataPlace:
		case ERR_CODE_7000_TroubleOpcodePlace:
			if(isHebrew){
				TroubleType = "בעיית זכרון";
			}else{
				TroubleType = "Memory Fault";
			}
			break;
			
			case ERR_CODE_7000_TroubleOpcode:
			if(isHebrew){
				TroubleType = "נתון שגוי";
			}else{
				TroubleType = "Invalid Data";
			}
			break;
	
		case ERR_CODE_7000_Prealarm:
			if(isHebrew){
				TroubleType = "קדם אזעקה";
			}else{
				TroubleType = "Pre Alarm";
			}
			break;
			
		case ERR_CODE_7000_Test:
			if(isHebrew){
				TroubleType = "בדיקה";
			}else{
				TroubleType = "Test";
			}
			break;
			
		// Both directions of a configuration mismatch (112, 113) return Not Programed. The two
		// 3000 codes 12 and 13 do the same in a later case.
		case ERR_CODE_7000_Configurednotexist:
		case ERR_CODE_7000_ExistNotConfigured:
			if(isHebrew){
				TroubleType = "לא מתוכנת";
			}else{
				TroubleType = "Not Programed";
			}
			break;
			
		// The open-loop codes 114 and 115 are handled here, and 116 has its own case with
		// identical output. All three return Open Loop.
		case ERR_CODE_7000_LoopNotClosed:
		case ERR_CODE_7000_LoopNotClosedPlus:
			if(isHebrew){
				TroubleType = "לולאה לא סגורה";
			}else{
				TroubleType = "Open Loop";
			}
			break;
			
		case ERR_CODE_7000_LoopNotClosedMinus:
			if(isHebrew){
				TroubleType = "לולאה לא סגורה";
			}else{
				TroubleType = "Open Loop";
			}
			break;	
			
		case ERR_CODE_7000_LoopShort:	
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;
			
		case ERR_CODE_7000_TroubleSameAddress	:	
			TroubleType = "נתון שגוי";
			break;
			
		case ERR_CODE_7000_AlarmTest:	
		case ERR_CODE_1000_TestAlarm:
			TroubleType = "בדיקה";
			break;
		case ERR_CODE_7000_LineDeviceBatterylowvoltage:
			TroubleType = "מתח נמוך";
			break;
		case ERR_CODE_7000_LineDeviceBatterynotconnected:
		case ERR_CODE_7000_LineDeviceACpowernotconnected:
			TroubleType = "לא מחובר";
			break;
			
		// The structure problem (123) and the 3000 STRUCTPROB and CHECKSUM codes (84, 85) share
		// the memory-fault label.
		case ERR_CODE_7000_StructProblem	:	
		case ERR_CODE_3000_STRUCTPROB:
		case ERR_CODE_3000_CHECKSUM:
			if(isHebrew){
				TroubleType = "בעיית זכרון";
			}else{
				TroubleType = "Memory Fault";
			}
			break;
		// The line-device ground faults return labels that include the words Ground Fault. The
		// panel-level codes return only positive or negative.
		case ERR_CODE_7000_LineDeviceGroundFaultPlus:	
			if(isHebrew){
				TroubleType = "זליגה חיובי";
			}else{
				TroubleType = "Posative Ground Fault";
			}
			break;
			
		case ERR_CODE_7000_LineDeviceGroundFaultMinus:	
			if(isHebrew){
				TroubleType = "זליגה שלילי";
			}else{
				TroubleType = "Negative Ground Fault";
			}
			break;
			
		case ERR_CODE_7000_ScanningStopped	:	
			if(isHebrew){
				TroubleType = "סריקה עצרה";
			}else{
				TroubleType = "Scan Aborted";
			}
			break;
		
		case ERR_CODE_7000_LineDeviceCutExtPres:	
			TroubleType = "Line Device Cut ExtPres";
			break;
			
		case ERR_CODE_7000_LineDeviceShortExtPres:	
			TroubleType = "קצר";
			break;
			
		case ERR_CODE_7000_LineDeviceShortINH:	
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;
		
		// The line-device extinguisher pressure code (139) returns Empty Extinguisher, the same
		// label as the 3000 EXTEMPTY code (37).
		case ERR_CODE_7000_LineDeviceExtPres:	
			if(isHebrew){
				TroubleType = "מיכל כיבוי ריק";
			}else{
				TroubleType = "Empty Extinguisher";
			}
			break;	
			
		case ERR_CODE_7000_LineDeviceExtActive:	
			if(isHebrew){
				if (MainActivity.CurrentLanguage == 0){
					TroubleType = "הופעל כיבוי";
				}	
			}else{
				TroubleType = "Extinguisher Activated";
			}
			break;	
		case ERR_CODE_7000_LineDeviceExtINH:	
			if(isHebrew){
				TroubleType = "כיבוי מנוטרל";
			}else{
				TroubleType = "Extinguisher Disabled";
			}
			break;	
		case ERR_CODE_7000_LoopoutShort	:
			if(isHebrew){
				TroubleType = "קצר";
			}else{
				TroubleType = "Short";
			}
			break;		
			
		case ERR_CODE_7000_FirePhonecall:	
			if(isHebrew){
				TroubleType = "הפעלת טלפון";
			}else{
				TroubleType = "Activate Phone";
			}
			break;	
		case ERR_CODE_7000_Downloadcodeprocess:
			if(isHebrew){
				TroubleType = "טעינת קוד";
			}else{
				TroubleType = "Load Code";
			}
			break;
			
		// SW1On and SW2On share one case, so the switch number is not reported.
		case ERR_CODE_7000_SW1On	:
		case ERR_CODE_7000_SW2On:
			if(isHebrew){
				TroubleType = "מפסק פועל";
			}else{
				TroubleType = "Switch On";
			}
			break;	
			
		case ERR_CODE_7000_Revnotsuitable:	
			if(isHebrew){
				TroubleType = "גרסא שגויה";
			}else{
				TroubleType = "Worng Version";
			}
			break;
			
		// DeviceNotprogrammed (149) and Notprogrammed (151) share one case.
		case ERR_CODE_7000_DeviceNotprogrammed:
		case ERR_CODE_7000_Notprogrammed:
			if(isHebrew){
				TroubleType = "לא מתוכנת";
			}else{
				TroubleType = "Not Progrramed";
			}
			break;
			
		case ERR_CODE_7000_OEMCode	:
			TroubleType = "OEM";
			break;
		
		case ERR_CODE_7000_InputDisableActive:
			if(isHebrew){
				TroubleType = "כניסה הופעלה";
			}else{
				TroubleType = "Active Input";
			}
			break;
			
		case ERR_CODE_7000_Abort:	
			if(isHebrew){
				TroubleType = "הופסק";
			}else{
				TroubleType = "Aborted";
			}
			break;
		case ERR_CODE_7000_InputReleaseActive:
			if(isHebrew){
				TroubleType = "הופעל";
			}else{
				TroubleType = "Activated";
			}
			break;
		case ERR_CODE_7000_AbortIllegal:	
			if(isHebrew){
				TroubleType = "לא חוקי";
			}else{
				TroubleType = "Invalid";
			}
			break;
		
		case ERR_CODE_7000_Defective:
			if(isHebrew){
				TroubleType = "שגוי";
			}else{
				TroubleType = "Invalid";
			}
			break;
		case ERR_CODE_7000_TestFail:	
			if(isHebrew){
				TroubleType = "בדיקה כשלה";
			}else{
				TroubleType = "Test Failed";
			}
			break;
			
		case ERR_CODE_7000_Smoke_Control:	
			if(isHebrew){
				TroubleType = "בקרת עשן";
			}else{
				TroubleType = "Smoke Control";
			}
			break;
		case ERR_CODE_7000_LineDevicetrouble24v:	
			if(isHebrew){
				TroubleType = "מתח נמוך";
			}else{
				TroubleType = "Low Voltage";
			}
			break;
			
		// Fuse 1 and fuse 4 (160, 161) return the burnt-fuse label, as do the six 3000 fuse codes
		// and FuseBlow (168) further down.
		case ERR_CODE_7000_Fuse1Blow:	
		case ERR_CODE_7000_Fuse4Blow:
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;
			
		case ERR_CODE_3000_NC	:
			if(isHebrew){
				TroubleType = "לא מחובר";
			}else{
				TroubleType = "Disconnected";
			}
			break;
			
		case ERR_CODE_7000_ProgramProcess	:	
			if(isHebrew){
				TroubleType = "בתהליך תכנות";
			}else{
				TroubleType = "In Programing";
			}
			break;
			
		// Six 3000 fuse codes (2, 9, 26, 27, 8, 28) share one case, so the fuse identity is not
		// visible in the returned label.
		case ERR_CODE_3000_FUSE_BLOW:
		case ERR_CODE_3000_F24BLOW:
		case ERR_CODE_3000_LOOP2FUSE:
		case ERR_CODE_3000_LOOP1FUSE	:	
		case ERR_CODE_3000_F1BLOW:
		case ERR_CODE_3000_F5BLOW:
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;
			
		case ERR_CODE_7000_Loopslowvoltage:	
			if(isHebrew){
				TroubleType = "מתח נמוך";
			}else{
				TroubleType = "Low Voltage";
			}
			break;
			
		case ERR_CODE_7000_MainRAM	:	
		case ERR_CODE_1000_TroubleEEPROM:
			TroubleType = "בעיית זכרון";
			break;
			
		case ERR_CODE_7000_LoopLeakage:	
			TroubleType = "בעיית זליגה";
			break;	
			
		case ERR_CODE_7000_FuseBlow	:
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;	
			
		case ERR_CODE_7000_NeededIsolator:	
			if(isHebrew){
				TroubleType = "זקוק לבידוד";
			}else{
				TroubleType = "Needed Isolator";
			}
			break;	
			
		case ERR_CODE_7000_DeviceCount:
			if(isHebrew){
				TroubleType = "ספירת התקנים";
			}else{
				TroubleType = "Device Count";
			}
			break;
			
		// The action codes 171-190 start here. Each maps to a label describing the operator
		// action, such as Clean or Start Test.
		case ERR_CODE_7000_ClearReport:
			if(isHebrew){
				TroubleType = "ניקוי";
			}else{
				TroubleType = "Clean";
			}
			break;
		case ERR_CODE_7000_Starttest	:	
			if(isHebrew){
				TroubleType = "התחלת בדיקה";
			}else{
				TroubleType = "Start Test";
			}
			break;
		
		case ERR_CODE_7000_ResetHardware:	
			if(isHebrew){
				TroubleType = "איתחול";
			}else{
				TroubleType = "Reset Hardware";
			}
			break;
			
		case ERR_CODE_7000_ProgramDevice	:	
			if(isHebrew){
				TroubleType = "תכנות התקן";
			}else{
				TroubleType = "Program Device";
			}
			break;
			
		case ERR_CODE_7000_Systemconfiguration:	
			if(isHebrew){
				TroubleType = "תצורת מערכת";
			}else{
				TroubleType = "System Configuration";
			}
			break;	
			
		case ERR_CODE_7000_Programtimedate	:	
			if(isHebrew){
				TroubleType = "תכנות שעון";
			}else{
				TroubleType = "Program Time Date";
			}
			break;	
			
		case ERR_CODE_7000_ProgramDayNight:	
			if(isHebrew){
				TroubleType = "תכנות יום לילה";
			}else{
				TroubleType = "Program Day Night";
			}
			break;
			
		case ERR_CODE_7000_Endtest	:	
			if(isHebrew){
				TroubleType = "סיום בדיקה";
			}else{
				TroubleType = "End Test";
			}
			break;	
				
		case ERR_CODE_7000_Testconfiguration:
			if(isHebrew){
				TroubleType = "בדיקת תצורה";
			}else{
				TroubleType = "Test Confoguration";
			}
			break;
			
		case ERR_CODE_7000_ProgramHolidays:
			if(isHebrew){
				TroubleType = "תכנות חגים";
			}else{
				TroubleType = "Program Holidays";
			}
			break;	
		case ERR_CODE_7000_ChangePassword:
			if(isHebrew){
				TroubleType = "שינוי סיסמה";
			}else{
				TroubleType = "Change Password";
			}
			break;
		case ERR_CODE_7000_Advancedconfiguration:
			if(isHebrew){
				TroubleType = "תכנות מתקדם";
			}else{
				TroubleType = "Advanced configuration";
			}
			break;
		case ERR_CODE_7000_EnableDisableDevice:
			if(isHebrew){
				TroubleType = "אפשר הפסק התקן";
			}else{
				TroubleType = "Enable Disable Device";
			}
			break;	
		case ERR_CODE_7000_Keyboardlockingconfiguration:
			if(isHebrew){
				TroubleType = "נעילת מקשים";
			}else{
				TroubleType = "Keyboard locking configuration";
			}
			break;
		case ERR_CODE_7000_Creatingdevicegroup	:
			if(isHebrew){
				TroubleType = "יצירת קבוצה";
			}else{
				TroubleType = "Creating device group";
			}
			break;	
		case ERR_CODE_7000_BellsilenceAlarm	:
			if(isHebrew){
				TroubleType = "השתקת צופר";
			}else{
				TroubleType = "Bell silence Alarm";
			}
			break;
		case ERR_CODE_7000_ResetAlarm	:
			if(isHebrew){
				TroubleType = "השב לאזעקה";
			}else{
				TroubleType = "Reset Alarm";
			}
			break;
		case ERR_CODE_7000_Evacuate	:
			if(isHebrew){
				TroubleType = "פינוי";
			}else{
				TroubleType = "Evacuate";
			}
			break;	
		// RunCodeError (189) returns the same memory-fault label as the address and structure
		// problems.
		case ERR_CODE_7000_RunCodeError	:
			if(isHebrew){
				TroubleType = "בעיית זכרון";
			}else{
				TroubleType = "Memory Fault";
			}
			break;
		case ERR_CODE_7000_AdvancedconfigurationError	:
			TroubleType = "שגיאת תצורה";
			break;	
		case ERR_CODE_3000_SILINCED	:
			if(isHebrew){
				TroubleType = "מושתק";
			}else{
				TroubleType = "Silenced";
			}
			break;
		case ERR_CODE_3000_PROGPROC	:
			if(isHebrew){
				TroubleType = "בתכנות";
			}else{
				TroubleType = "In Programing";
			}
			break;
		// The two 3000 configuration-mismatch codes (12, 13) return the same Not Programed label
		// as the 7000 pair.
		case ERR_CODE_3000_EXSITNOTCONF:
		case ERR_CODE_3000_CONFNOTEXSIT:
			if(isHebrew){
				TroubleType = "לא מתוכנת";
			}else{
				TroubleType = "Not Programed";
			}
			break;

		case ERR_CODE_3000_DEFECT:
			if(isHebrew){
				TroubleType = "פגום";
			}else{
				TroubleType = "Faulty";
			}
			break;
			
		// The alarm-output and trouble-output faults (15, 16) both return the generic Trouble
		// label.
		case ERR_CODE_3000_ALAOUTTROUB:
		case ERR_CODE_3000_TROUBLEOUT:
			if(isHebrew){
				TroubleType = "תקלה";
			}else{
				TroubleType = "Trouble";
			}
			break;
		case ERR_CODE_3000_GNF:
			if(isHebrew){
				TroubleType = "תקלת זליגה";
			}else{
				TroubleType = "Ground Fault";
			}
			break;
		case ERR_CODE_3000_BATPROB:
			if(isHebrew){
				TroubleType = "סוללה פגומה";
			}else{
				TroubleType = "Faulty Battary";
			}
			break;	
			
		case ERR_CODE_3000_AC:
			if(isHebrew){
				TroubleType = "תקלת מתח";
			}else{
				TroubleType = "Voltage Trouble";
			}
			break;
		// The main and dual RAM faults (24, 25) share the memory-fault label.
		case ERR_CODE_3000_MAINRAM:
		case ERR_CODE_3000_DUALRAM:
			if(isHebrew){
				TroubleType = "תקלת זכרון";
			}else{
				TroubleType = "Memory Fault";
			}
			break;
		// The isolator troubles on loop 1, loop 2 and in general (29-31) share one label.
		case ERR_CODE_3000_ISOLOOP1:
		case ERR_CODE_3000_ISOLOOP2:
		case ERR_CODE_3000_ISO:
			if(isHebrew){
				TroubleType = "בעיית בידוד";
			}else{
				TroubleType = "Isolation Trouble";
			}
			break;
		case ERR_CODE_3000_24VNC:
			if(isHebrew){
				TroubleType = "מתח לא מחובר";
			}else{
				TroubleType = "Voltage Diconnected";
			}
			break;
		// The three extinguisher start codes are listed in descending order, which has no effect
		// on a switch. All three return Extinguisher Activated.
		case ERR_CODE_3000_STARTEXT3:
		case ERR_CODE_3000_STARTEXT2:
		case ERR_CODE_3000_STARTEXT1:	
			if(isHebrew){
				TroubleType = "הופעל כיבוי";
			}else{
				TroubleType = "Extinguisher Activated";
			}
			break;
		
		case ERR_CODE_3000_EXTABORT:
			if(isHebrew){
				TroubleType = "הופעל כיבוי";
			}else{
				TroubleType = "Extinguisher Aborted";
			}
			break;
		case ERR_CODE_3000_EXTEMPTY:
			if(isHebrew){
				TroubleType = "מיכל כיבוי ריק";
			}else{
				TroubleType = "Empty Extinguisher";
			}
			break;
			
		case ERR_CODE_3000_PRSWCUT:
			if(isHebrew){
				TroubleType = "נתק";
			}else{
				TroubleType = "Cut";
			}
			break;
			
		// Five 3000 codes reach Invalid Data: the two incorrect-value codes (51, 52), no reply
		// (53), invalid data (54) and same address (69).
		case ERR_CODE_3000_INCOORECT1:	
		case ERR_CODE_3000_INCOORECT2:	
		case ERR_CODE_3000_NOREPLY:
		case ERR_CODE_3000_INVALIDDATA:
		case ERR_CODE_3000_SAMEADD:
			if(isHebrew){
				TroubleType = "נתון שגוי";
			}else{
				TroubleType = "Invalid Data";
			}
			break;
			
		case ERR_CODE_3000_BATFUSE:
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;
		case ERR_CODE_3000_DEFBAT:
			TroubleType = "סוללה פגומה";
			break;
		case ERR_CODE_3000_AC2:	
			TroubleType = "תקלת מתח";
			break;
		case ERR_CODE_3000_PREALARM2:
		case ERR_CODE_3000_PREALARM1:
			TroubleType = "קדם אזעקה";
			break;
		case ERR_CODE_3000_MAINT2:
		case ERR_CODE_3000_MAINT1:
		case ERR_CODE_1000_Maintenance:
			TroubleType = "תחזוקה";
			break;	
		case ERR_CODE_3000_TESTFAIL1:
		case ERR_CODE_3000_TESTFAIL2:
			TroubleType = "כשל בבדיקה";
			break;	
		// Both communication codes (73, 74) and the unit-no-reply code (83) share one label.
		case ERR_CODE_3000_COMMUNICATION2:
		case ERR_CODE_3000_COMMUNICATION1:
		case ERR_CODE_3000_UNITNOREP:
			TroubleType = "תקלת תקשורת";
			break;	
		case ERR_CODE_3000_ADDERROR:
			TroubleType = "כתובת שגויה";
			break;
		
		case ERR_CODE_3000_F24BLOW2:	
			if(isHebrew){
				TroubleType = "נתיך שרוף";
			}else{
				TroubleType = "Burnt Fuze";
			}
			break;	
			
		// The parity and data-error codes (79-81) return the memory-fault label, while ADDERROR
		// (82) above has a label of its own.
		case ERR_CODE_3000_DATAPARTY:	
		case ERR_CODE_3000_ADDRESSPARTY:
		case ERR_CODE_3000_DATAERROR:
			if(isHebrew){
				TroubleType = "בעיית זכרון";
			}else{
				TroubleType = "Memory Fault";
			}
			break;
		// DEFECT1 and DEFECT2 are separate cases with identical output, the generic Trouble label.
		case ERR_CODE_3000_DEFECT1:	
			if(isHebrew){
				TroubleType = "תקלה";
			}else{
				TroubleType = "Trouble";
			}
			break;
		case ERR_CODE_3000_DEFECT2:	
			if(isHebrew){
				TroubleType = "תקלה";
			}else{
				TroubleType = "Trouble";
			}
			break;	
		case ERR_CODE_3000_DISABLE:
			TroubleType = "לא מאופשר";
			break;
			
		case ERR_CODE_3000_24LOW_3:	
		case ERR_CODE_1000_VoltLow:
			TroubleType = "מתח נמוך";
			break;
		case ERR_CODE_3000_SUOERVISORY:	
			if(isHebrew){
				TroubleType = "פיקוח";
			}else{
				TroubleType = "Supervisory";
			}
			break;	
		case ERR_CODE_1000_Supervisory:
			TroubleType = "פיקוח";
			break;
		case ERR_CODE_1000_GFPlus:
			TroubleType = "חיובי";
			break;
		case ERR_CODE_1000_GFMinus:
			TroubleType = "שלילי";
			break;
		case ERR_CODE_1000_CurrentLimit:
			TroubleType = "זרם נמוך";
			break;
		case ERR_CODE_1000_WalkTest:
			TroubleType = "מבחן הליכה";
			break;
		case ERR_CODE_1000_ExteraDevice:
			TroubleType = "התקן שגוי";
			break;
		case ERR_CODE_1000_PBAbort:
			TroubleType = "כפתור הפסק";
			break;
		// PBHold (204) and PBHoldH (212) share one case even though their numbers are far apart.
		case ERR_CODE_1000_PBHold:
		case ERR_CODE_1000_PBHoldH:
			TroubleType = "כפתור החזק";
			break;
		case ERR_CODE_1000_PBManual:
			TroubleType = "ידני";
			break;
		case ERR_CODE_1000_TroubleCode:
			TroubleType = "קוד תקלה";
			break;
		case ERR_CODE_1000_HardwareReset:
			TroubleType = "איתחול";
			break;
		// TroublePanelt (210) and TroubleProg (211) share one label.
		case ERR_CODE_1000_TroublePanelt:
		case ERR_CODE_1000_TroubleProg:
			TroubleType = "תכנות שגוי";
			break;
		case ERR_CODE_1000_ExtinguisherActivated:
			TroubleType = "הופעל כיבוי";
			break;
		case ERR_CODE_1000_TroubleModem:
			TroubleType = "בעיית תקשורת";
			break;
		case ERR_CODE_1000_Press_Switch:
			TroubleType = "לחיצת מפסק";
			break;
		// Values with no case, such as 0, a negative number or 216 and above, return this default
		// label.
		default:
			TroubleType = "תקין";
			break;
		}
		
		
		return TroubleType;
		
	}
	
	

}
