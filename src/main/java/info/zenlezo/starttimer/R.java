package info.zenlezo.starttimer;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int ic_launcher_background = 0x7f05006b;

    public static final int sky_200 = 0x7f05030a;

    public static final int sky_500 = 0x7f05030b;

    public static final int sky_700 = 0x7f05030c;

    public static final int teal_200 = 0x7f050313;

    public static final int teal_500 = 0x7f050314;

    public static final int teal_700 = 0x7f050315;

    public static final int white = 0x7f05031a;
  }

  public static final class drawable {
    private drawable() {}

    public static final int arrow_right = 0x7f070078;

    public static final int beatlengthcalculator_launcher_foreground = 0x7f07007d;

    public static final int bottom = 0x7f07007e;

    public static final int bottom_right = 0x7f07007f;

    public static final int empty = 0x7f0700a0;

    public static final int ic_flag_class_10mr = 0x7f0700ac;

    public static final int ic_flag_class_12mr = 0x7f0700ad;

    public static final int ic_flag_class_15mr = 0x7f0700ae;

    public static final int ic_flag_class_29er = 0x7f0700af;

    public static final int ic_flag_class_2_4mr = 0x7f0700b0;

    public static final int ic_flag_class_3_7 = 0x7f0700b1;

    public static final int ic_flag_class_420 = 0x7f0700b2;

    public static final int ic_flag_class_470 = 0x7f0700b3;

    public static final int ic_flag_class_49er = 0x7f0700b4;

    public static final int ic_flag_class_49er_fx = 0x7f0700b5;

    public static final int ic_flag_class_5_5mr = 0x7f0700b6;

    public static final int ic_flag_class_6mr = 0x7f0700b7;

    public static final int ic_flag_class_7mr = 0x7f0700b8;

    public static final int ic_flag_class_8mr = 0x7f0700b9;

    public static final int ic_flag_class_a_cat = 0x7f0700ba;

    public static final int ic_flag_class_albacore = 0x7f0700bb;

    public static final int ic_flag_class_albin_vega = 0x7f0700bc;

    public static final int ic_flag_class_b14 = 0x7f0700bd;

    public static final int ic_flag_class_c_scow = 0x7f0700be;

    public static final int ic_flag_class_cadet = 0x7f0700bf;

    public static final int ic_flag_class_cherub = 0x7f0700c0;

    public static final int ic_flag_class_conger = 0x7f0700c1;

    public static final int ic_flag_class_cyclone_13 = 0x7f0700c2;

    public static final int ic_flag_class_dart_18 = 0x7f0700c3;

    public static final int ic_flag_class_division_ii = 0x7f0700c4;

    public static final int ic_flag_class_dragon = 0x7f0700c5;

    public static final int ic_flag_class_dragon_keel = 0x7f0700c6;

    public static final int ic_flag_class_elliott_5_9 = 0x7f0700c7;

    public static final int ic_flag_class_elliott_7 = 0x7f0700c8;

    public static final int ic_flag_class_etchells = 0x7f0700c9;

    public static final int ic_flag_class_europe = 0x7f0700ca;

    public static final int ic_flag_class_farr_1020 = 0x7f0700cb;

    public static final int ic_flag_class_finn = 0x7f0700cc;

    public static final int ic_flag_class_firebug = 0x7f0700cd;

    public static final int ic_flag_class_flying_11 = 0x7f0700ce;

    public static final int ic_flag_class_flying_ant = 0x7f0700cf;

    public static final int ic_flag_class_flying_fifteen = 0x7f0700d0;

    public static final int ic_flag_class_formula_18 = 0x7f0700d1;

    public static final int ic_flag_class_formula_kite = 0x7f0700d2;

    public static final int ic_flag_class_formula_kite_plus = 0x7f0700d3;

    public static final int ic_flag_class_formula_windsurfing = 0x7f0700d4;

    public static final int ic_flag_class_freedom = 0x7f0700d5;

    public static final int ic_flag_class_gp14 = 0x7f0700d6;

    public static final int ic_flag_class_h_boat = 0x7f0700d7;

    public static final int ic_flag_class_hansa = 0x7f0700d8;

    public static final int ic_flag_class_hansa_jolle = 0x7f0700d9;

    public static final int ic_flag_class_hartley_ts16 = 0x7f0700da;

    public static final int ic_flag_class_hobie = 0x7f0700db;

    public static final int ic_flag_class_hornet = 0x7f0700dc;

    public static final int ic_flag_class_if_boat = 0x7f0700dd;

    public static final int ic_flag_class_ika = 0x7f0700de;

    public static final int ic_flag_class_ika_plus = 0x7f0700df;

    public static final int ic_flag_class_ilca = 0x7f0700e0;

    public static final int ic_flag_class_ilca_red = 0x7f0700e1;

    public static final int ic_flag_class_ilca_starburst = 0x7f0700e2;

    public static final int ic_flag_class_international_14 = 0x7f0700e3;

    public static final int ic_flag_class_international_806 = 0x7f0700e4;

    public static final int ic_flag_class_iod = 0x7f0700e5;

    public static final int ic_flag_class_iom = 0x7f0700e6;

    public static final int ic_flag_class_iqfoil = 0x7f0700e7;

    public static final int ic_flag_class_iqfoil_men = 0x7f0700e8;

    public static final int ic_flag_class_iqfoil_plus = 0x7f0700e9;

    public static final int ic_flag_class_iqfoil_women = 0x7f0700ea;

    public static final int ic_flag_class_ixylon = 0x7f0700eb;

    public static final int ic_flag_class_j14 = 0x7f0700ec;

    public static final int ic_flag_class_j_slash_105 = 0x7f0700ed;

    public static final int ic_flag_class_j_slash_22 = 0x7f0700ee;

    public static final int ic_flag_class_j_slash_24 = 0x7f0700ef;

    public static final int ic_flag_class_j_slash_70 = 0x7f0700f0;

    public static final int ic_flag_class_j_slash_80 = 0x7f0700f1;

    public static final int ic_flag_class_javelin = 0x7f0700f2;

    public static final int ic_flag_class_jollyboat = 0x7f0700f3;

    public static final int ic_flag_class_kielzugvogel = 0x7f0700f4;

    public static final int ic_flag_class_knarr = 0x7f0700f5;

    public static final int ic_flag_class_laser = 0x7f0700f6;

    public static final int ic_flag_class_laser_4_7 = 0x7f0700f7;

    public static final int ic_flag_class_laser_pico = 0x7f0700f8;

    public static final int ic_flag_class_leisure_17 = 0x7f0700f9;

    public static final int ic_flag_class_lightning = 0x7f0700fa;

    public static final int ic_flag_class_luch = 0x7f0700fb;

    public static final int ic_flag_class_luch_1 = 0x7f0700fc;

    public static final int ic_flag_class_luch_2 = 0x7f0700fd;

    public static final int ic_flag_class_luch_mini = 0x7f0700fe;

    public static final int ic_flag_class_luch_radial = 0x7f0700ff;

    public static final int ic_flag_class_marauder = 0x7f070100;

    public static final int ic_flag_class_megles_24 = 0x7f070101;

    public static final int ic_flag_class_merlin_rocket = 0x7f070102;

    public static final int ic_flag_class_mirror = 0x7f070103;

    public static final int ic_flag_class_monarch = 0x7f070104;

    public static final int ic_flag_class_moth = 0x7f070105;

    public static final int ic_flag_class_musto_skiff = 0x7f070106;

    public static final int ic_flag_class_nacra = 0x7f070107;

    public static final int ic_flag_class_nacra_15 = 0x7f070108;

    public static final int ic_flag_class_nacra_17 = 0x7f070109;

    public static final int ic_flag_class_national_18 = 0x7f07010a;

    public static final int ic_flag_class_national_e = 0x7f07010b;

    public static final int ic_flag_class_neptun_22 = 0x7f07010c;

    public static final int ic_flag_class_noelex = 0x7f07010d;

    public static final int ic_flag_class_noelex_25 = 0x7f07010e;

    public static final int ic_flag_class_ns14 = 0x7f07010f;

    public static final int ic_flag_class_ok = 0x7f070110;

    public static final int ic_flag_class_open_skiff = 0x7f070111;

    public static final int ic_flag_class_optimist = 0x7f070112;

    public static final int ic_flag_class_paper_tiger = 0x7f070113;

    public static final int ic_flag_class_pirate = 0x7f070114;

    public static final int ic_flag_class_platu_25 = 0x7f070115;

    public static final int ic_flag_class_reactor = 0x7f070116;

    public static final int ic_flag_class_rhodes_19 = 0x7f070117;

    public static final int ic_flag_class_rs_aero = 0x7f070118;

    public static final int ic_flag_class_rs_aero_5 = 0x7f070119;

    public static final int ic_flag_class_rs_aero_7 = 0x7f07011a;

    public static final int ic_flag_class_rs_aero_9 = 0x7f07011b;

    public static final int ic_flag_class_rs_aero_z = 0x7f07011c;

    public static final int ic_flag_class_rs_feva = 0x7f07011d;

    public static final int ic_flag_class_rs_quest = 0x7f07011e;

    public static final int ic_flag_class_rsx = 0x7f07011f;

    public static final int ic_flag_class_schwertzugvogel = 0x7f070120;

    public static final int ic_flag_class_scow_moth = 0x7f070121;

    public static final int ic_flag_class_skud_18 = 0x7f070122;

    public static final int ic_flag_class_snipe = 0x7f070123;

    public static final int ic_flag_class_soling = 0x7f070124;

    public static final int ic_flag_class_soling_ = 0x7f070125;

    public static final int ic_flag_class_solo = 0x7f070126;

    public static final int ic_flag_class_sonar = 0x7f070127;

    public static final int ic_flag_class_spaekhugger = 0x7f070128;

    public static final int ic_flag_class_spiral = 0x7f070129;

    public static final int ic_flag_class_splash = 0x7f07012a;

    public static final int ic_flag_class_splash_old = 0x7f07012b;

    public static final int ic_flag_class_squib = 0x7f07012c;

    public static final int ic_flag_class_star = 0x7f07012d;

    public static final int ic_flag_class_starling = 0x7f07012e;

    public static final int ic_flag_class_stewart_34 = 0x7f07012f;

    public static final int ic_flag_class_sunburst = 0x7f070130;

    public static final int ic_flag_class_sunfish = 0x7f070131;

    public static final int ic_flag_class_t293 = 0x7f070132;

    public static final int ic_flag_class_t293_plus = 0x7f070133;

    public static final int ic_flag_class_tasar = 0x7f070134;

    public static final int ic_flag_class_topper = 0x7f070135;

    public static final int ic_flag_class_tornado = 0x7f070136;

    public static final int ic_flag_class_townson = 0x7f070137;

    public static final int ic_flag_class_townson_32 = 0x7f070138;

    public static final int ic_flag_class_tp_52 = 0x7f070139;

    public static final int ic_flag_class_trias = 0x7f07013a;

    public static final int ic_flag_class_vaurien = 0x7f07013b;

    public static final int ic_flag_class_vb_jolle = 0x7f07013c;

    public static final int ic_flag_class_viper = 0x7f07013d;

    public static final int ic_flag_class_vx_one = 0x7f07013e;

    public static final int ic_flag_class_waszp = 0x7f07013f;

    public static final int ic_flag_class_wayfarer = 0x7f070140;

    public static final int ic_flag_class_weta = 0x7f070141;

    public static final int ic_flag_class_weta_plus = 0x7f070142;

    public static final int ic_flag_class_windsurfer = 0x7f070143;

    public static final int ic_flag_class_wing_foil = 0x7f070144;

    public static final int ic_flag_class_wing_foil_nz = 0x7f070145;

    public static final int ic_flag_class_x_79 = 0x7f070146;

    public static final int ic_flag_class_x_99 = 0x7f070147;

    public static final int ic_flag_class_yngling = 0x7f070148;

    public static final int ic_flag_class_young_88 = 0x7f070149;

    public static final int ic_flag_class_zephyr = 0x7f07014a;

    public static final int ic_flag_class_zoom_8 = 0x7f07014b;

    public static final int ic_flag_international_a = 0x7f07014c;

    public static final int ic_flag_international_ap = 0x7f07014d;

    public static final int ic_flag_international_b = 0x7f07014e;

    public static final int ic_flag_international_c = 0x7f07014f;

    public static final int ic_flag_international_d = 0x7f070150;

    public static final int ic_flag_international_e = 0x7f070151;

    public static final int ic_flag_international_f = 0x7f070152;

    public static final int ic_flag_international_g = 0x7f070153;

    public static final int ic_flag_international_h = 0x7f070154;

    public static final int ic_flag_international_i = 0x7f070155;

    public static final int ic_flag_international_i_ = 0x7f070156;

    public static final int ic_flag_international_j = 0x7f070157;

    public static final int ic_flag_international_k = 0x7f070158;

    public static final int ic_flag_international_l = 0x7f070159;

    public static final int ic_flag_international_m = 0x7f07015a;

    public static final int ic_flag_international_n = 0x7f07015b;

    public static final int ic_flag_international_nato0 = 0x7f07015c;

    public static final int ic_flag_international_nato0_ = 0x7f07015d;

    public static final int ic_flag_international_nato1 = 0x7f07015e;

    public static final int ic_flag_international_nato2 = 0x7f07015f;

    public static final int ic_flag_international_nato3 = 0x7f070160;

    public static final int ic_flag_international_nato4 = 0x7f070161;

    public static final int ic_flag_international_nato5 = 0x7f070162;

    public static final int ic_flag_international_nato6 = 0x7f070163;

    public static final int ic_flag_international_nato7 = 0x7f070164;

    public static final int ic_flag_international_nato8 = 0x7f070165;

    public static final int ic_flag_international_nato9 = 0x7f070166;

    public static final int ic_flag_international_o = 0x7f070167;

    public static final int ic_flag_international_or = 0x7f070168;

    public static final int ic_flag_international_p = 0x7f070169;

    public static final int ic_flag_international_pennant0 = 0x7f07016a;

    public static final int ic_flag_international_pennant1 = 0x7f07016b;

    public static final int ic_flag_international_pennant2 = 0x7f07016c;

    public static final int ic_flag_international_pennant3 = 0x7f07016d;

    public static final int ic_flag_international_pennant4 = 0x7f07016e;

    public static final int ic_flag_international_pennant5 = 0x7f07016f;

    public static final int ic_flag_international_pennant6 = 0x7f070170;

    public static final int ic_flag_international_pennant7 = 0x7f070171;

    public static final int ic_flag_international_pennant8 = 0x7f070172;

    public static final int ic_flag_international_pennant9 = 0x7f070173;

    public static final int ic_flag_international_q = 0x7f070174;

    public static final int ic_flag_international_r = 0x7f070175;

    public static final int ic_flag_international_s = 0x7f070176;

    public static final int ic_flag_international_s1 = 0x7f070177;

    public static final int ic_flag_international_s2 = 0x7f070178;

    public static final int ic_flag_international_s3 = 0x7f070179;

    public static final int ic_flag_international_s4 = 0x7f07017a;

    public static final int ic_flag_international_t = 0x7f07017b;

    public static final int ic_flag_international_u = 0x7f07017c;

    public static final int ic_flag_international_v = 0x7f07017d;

    public static final int ic_flag_international_w = 0x7f07017e;

    public static final int ic_flag_international_x = 0x7f07017f;

    public static final int ic_flag_international_y = 0x7f070180;

    public static final int ic_flag_international_z = 0x7f070181;

    public static final int ic_flag_race_minus = 0x7f070182;

    public static final int ic_flag_race_plus = 0x7f070183;

    public static final int ic_flag_race_toport = 0x7f070184;

    public static final int ic_flag_race_tostarboard = 0x7f070185;

    public static final int ic_launcher_foreground = 0x7f070187;

    public static final int ic_menu_camera = 0x7f07018b;

    public static final int ic_menu_gallery = 0x7f07018c;

    public static final int ic_menu_slideshow = 0x7f07018d;

    public static final int ic_notification = 0x7f070192;

    public static final int notification_actions_divider = 0x7f0701d1;

    public static final int notification_starts_divider = 0x7f0701da;

    public static final int right = 0x7f0701df;

    public static final int side_nav_bar = 0x7f0701e0;

    public static final int top_right = 0x7f0701e4;
  }

  public static final class id {
    private id() {}

    public static final int actions = 0x7f080041;

    public static final int background = 0x7f080054;

    public static final int classes = 0x7f080069;

    public static final int countdown = 0x7f080079;

    public static final int details = 0x7f08008b;

    public static final int flag = 0x7f0800b5;

    public static final int flag_background = 0x7f0800b6;

    public static final int flags = 0x7f0800b7;

    public static final int foreground = 0x7f0800bb;

    public static final int map = 0x7f0800eb;

    public static final int race_number = 0x7f080159;

    public static final int since_first_finish = 0x7f080182;

    public static final int since_start = 0x7f080183;

    public static final int start_time = 0x7f080199;

    public static final int starts = 0x7f08019a;

    public static final int text = 0x7f0801b0;
  }

  public static final class layout {
    private layout() {}

    public static final int action = 0x7f0b001c;

    public static final int actions_notification = 0x7f0b001d;

    public static final int flag = 0x7f0b002e;

    public static final int interrupted = 0x7f0b0031;

    public static final int start = 0x7f0b006e;

    public static final int starts_notification = 0x7f0b006f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class plurals {
    private plurals() {}

    public static final int ClassFlag = 0x7f0e0000;

    public static final int ClassesCount = 0x7f0e0001;

    public static final int FleetStartSequence = 0x7f0e0002;

    public static final int MatchesCount = 0x7f0e0003;

    public static final int SomeStartsCount = 0x7f0e0004;

    public static final int StartConfiguration = 0x7f0e0005;

    public static final int StartsCount = 0x7f0e0006;
  }

  public static final class raw {
    private raw() {}

    public static final int beep_long = 0x7f0f0000;

    public static final int beep_short = 0x7f0f0001;

    public static final int brown = 0x7f0f0002;

    public static final int brown2 = 0x7f0f0003;

    public static final int dtmf_0 = 0x7f0f0004;

    public static final int dtmf_1 = 0x7f0f0005;

    public static final int dtmf_2 = 0x7f0f0006;

    public static final int dtmf_3 = 0x7f0f0007;

    public static final int dtmf_4 = 0x7f0f0008;

    public static final int dtmf_5 = 0x7f0f0009;

    public static final int dtmf_6 = 0x7f0f000a;

    public static final int dtmf_7 = 0x7f0f000b;

    public static final int dtmf_8 = 0x7f0f000c;

    public static final int dtmf_9 = 0x7f0f000d;

    public static final int dtmf_sharp = 0x7f0f000e;

    public static final int dtmf_star = 0x7f0f000f;

    public static final int heartbeat = 0x7f0f0012;

    public static final int horn_long_gap = 0x7f0f0013;

    public static final int horn_short_gap = 0x7f0f0014;

    public static final int tick = 0x7f0f0015;

    public static final int tock = 0x7f0f0016;

    public static final int tone22k = 0x7f0f0017;
  }

  public static final class string {
    private string() {}

    public static final int ASAP = 0x7f100000;

    public static final int Accept = 0x7f100001;

    public static final int Activate = 0x7f100002;

    public static final int Add1Second = 0x7f100003;

    public static final int AddAnother = 0x7f100004;

    public static final int AddClassFlag = 0x7f100005;

    public static final int AddFleetStartSequence = 0x7f100006;

    public static final int AddFlightStartSequence = 0x7f100007;

    public static final int AddRadioStartSequence = 0x7f100008;

    public static final int AddStart = 0x7f100009;

    public static final int AddStartSequence = 0x7f10000a;

    public static final int AddTeamStartSequence = 0x7f10000b;

    public static final int Advanced = 0x7f10000c;

    public static final int AfterX = 0x7f10000d;

    public static final int All = 0x7f10000e;

    public static final int AllClear = 0x7f10000f;

    public static final int AllStarts = 0x7f100010;

    public static final int AllowSleep = 0x7f100011;

    public static final int Alpha = 0x7f100012;

    public static final int AppVersion = 0x7f100013;

    public static final int AreYouSureYouWantToDeleteClassFlag = 0x7f100014;

    public static final int AreYouSureYouWantToDeleteFleetSequence = 0x7f100015;

    public static final int AreYouSureYouWantToDeleteFlightSequence = 0x7f100016;

    public static final int AreYouSureYouWantToDeleteRadioSequence = 0x7f100017;

    public static final int AreYouSureYouWantToDeleteSequence = 0x7f100018;

    public static final int AreYouSureYouWantToDeleteTeamSequence = 0x7f100019;

    public static final int AreYouSureYouWantToDismissChanges = 0x7f10001a;

    public static final int AreaFlag = 0x7f10001b;

    public static final int At1Minute = 0x7f10001c;

    public static final int At20Seconds = 0x7f10001d;

    public static final int At30Seconds = 0x7f10001e;

    public static final int AttentionBeforeEachFlight = 0x7f10001f;

    public static final int AttentionDisplayedFor = 0x7f100020;

    public static final int AttentionSignal = 0x7f100021;

    public static final int AutomaticSound = 0x7f100022;

    public static final int Back = 0x7f100023;

    public static final int BackgroundBottomLeftTopRight = 0x7f100024;

    public static final int BackgroundLeftRight = 0x7f100025;

    public static final int BackgroundSingle = 0x7f100026;

    public static final int BackgroundTopBottom = 0x7f100027;

    public static final int BackgroundTopLeftBottomRight = 0x7f100028;

    public static final int Beta = 0x7f100029;

    public static final int Blue = 0x7f10002a;

    public static final int BlueFinish = 0x7f10002b;

    public static final int BluetoothAccessDenied = 0x7f10002c;

    public static final int BluetoothAccessRequired = 0x7f10002d;

    public static final int BluetoothNotAvailable = 0x7f10002e;

    public static final int Board = 0x7f10002f;

    public static final int BuoyZoneCode = 0x7f100030;

    public static final int Cancel = 0x7f100031;

    public static final int CancelImport = 0x7f100032;

    public static final int Centerboard = 0x7f100033;

    public static final int ChangeRule = 0x7f100034;

    public static final int Class = 0x7f100035;

    public static final int ClassFlag = 0x7f100036;

    public static final int ClassFlagBuiltIn = 0x7f100037;

    public static final int ClassFlagBuiltInNotice = 0x7f100038;

    public static final int ClassFlagConflict = 0x7f100039;

    public static final int ClassFlagInUse = 0x7f10003a;

    public static final int ClassFlags = 0x7f10003b;

    public static final int ClassLogo = 0x7f10003c;

    public static final int Classes = 0x7f10003d;

    public static final int ClassesStartAt = 0x7f10003e;

    public static final int Closest = 0x7f1002fe;

    public static final int Club = 0x7f10003f;

    public static final int Color000000 = 0x7f100040;

    public static final int Color000080 = 0x7f100041;

    public static final int Color00008B = 0x7f100042;

    public static final int Color0000CD = 0x7f100043;

    public static final int Color0000FF = 0x7f100044;

    public static final int Color006400 = 0x7f100045;

    public static final int Color008080 = 0x7f100046;

    public static final int Color008B8B = 0x7f100047;

    public static final int Color00BFFF = 0x7f100048;

    public static final int Color00CED1 = 0x7f100049;

    public static final int Color00FA9A = 0x7f10004a;

    public static final int Color00FF00 = 0x7f10004b;

    public static final int Color00FF7F = 0x7f10004c;

    public static final int Color00FFFF = 0x7f10004d;

    public static final int Color191970 = 0x7f10004e;

    public static final int Color1E90FF = 0x7f10004f;

    public static final int Color20B2AA = 0x7f100050;

    public static final int Color228B22 = 0x7f100051;

    public static final int Color2E8B57 = 0x7f100052;

    public static final int Color2F4F4F = 0x7f100053;

    public static final int Color32CD32 = 0x7f100054;

    public static final int Color3CB371 = 0x7f100055;

    public static final int Color404040 = 0x7f100056;

    public static final int Color40E0D0 = 0x7f100057;

    public static final int Color4169E1 = 0x7f100058;

    public static final int Color4682B4 = 0x7f100059;

    public static final int Color483D8B = 0x7f10005a;

    public static final int Color48D1CC = 0x7f10005b;

    public static final int Color4B0082 = 0x7f10005c;

    public static final int Color556B2F = 0x7f10005d;

    public static final int Color5F9EA0 = 0x7f10005e;

    public static final int Color6495ED = 0x7f10005f;

    public static final int Color663399 = 0x7f100060;

    public static final int Color66CDAA = 0x7f100061;

    public static final int Color696969 = 0x7f100062;

    public static final int Color6A5ACD = 0x7f100063;

    public static final int Color6B8E23 = 0x7f100064;

    public static final int Color708090 = 0x7f100065;

    public static final int Color778899 = 0x7f100066;

    public static final int Color7B68EE = 0x7f100067;

    public static final int Color7CFC00 = 0x7f100068;

    public static final int Color7FFF00 = 0x7f100069;

    public static final int Color7FFFD4 = 0x7f10006a;

    public static final int Color808000 = 0x7f10006b;

    public static final int Color87CEEB = 0x7f10006c;

    public static final int Color87CEFA = 0x7f10006d;

    public static final int Color8A2BE2 = 0x7f10006e;

    public static final int Color8B0000 = 0x7f10006f;

    public static final int Color8B008B = 0x7f100070;

    public static final int Color8B4513 = 0x7f100071;

    public static final int Color8FBC8F = 0x7f100072;

    public static final int Color90EE90 = 0x7f100073;

    public static final int Color9370DB = 0x7f100074;

    public static final int Color9400D3 = 0x7f100075;

    public static final int Color98FB98 = 0x7f100076;

    public static final int Color9932CC = 0x7f100077;

    public static final int Color9ACD32 = 0x7f100078;

    public static final int ColorA020F0 = 0x7f100079;

    public static final int ColorA0522D = 0x7f10007a;

    public static final int ColorA52A2A = 0x7f10007b;

    public static final int ColorA9A9A9 = 0x7f10007c;

    public static final int ColorADD8E6 = 0x7f10007d;

    public static final int ColorADFF2F = 0x7f10007e;

    public static final int ColorAFEEEE = 0x7f10007f;

    public static final int ColorB03060 = 0x7f100080;

    public static final int ColorB0C4DE = 0x7f100081;

    public static final int ColorB0E0E6 = 0x7f100082;

    public static final int ColorB22222 = 0x7f100083;

    public static final int ColorB8860B = 0x7f100084;

    public static final int ColorBA55D3 = 0x7f100085;

    public static final int ColorBC8F8F = 0x7f100086;

    public static final int ColorBDB76B = 0x7f100087;

    public static final int ColorBEBEBE = 0x7f100088;

    public static final int ColorC0C0C0 = 0x7f100089;

    public static final int ColorC71585 = 0x7f10008a;

    public static final int ColorCD5C5C = 0x7f10008b;

    public static final int ColorCD853F = 0x7f10008c;

    public static final int ColorD2691E = 0x7f10008d;

    public static final int ColorD2B48C = 0x7f10008e;

    public static final int ColorD3D3D3 = 0x7f10008f;

    public static final int ColorD8BFD8 = 0x7f100090;

    public static final int ColorDA70D6 = 0x7f100091;

    public static final int ColorDAA520 = 0x7f100092;

    public static final int ColorDB7093 = 0x7f100093;

    public static final int ColorDC143C = 0x7f100094;

    public static final int ColorDCDCDC = 0x7f100095;

    public static final int ColorDDA0DD = 0x7f100096;

    public static final int ColorDEB887 = 0x7f100097;

    public static final int ColorE0FFFF = 0x7f100098;

    public static final int ColorE6E6FA = 0x7f100099;

    public static final int ColorE9967A = 0x7f10009a;

    public static final int ColorEE82EE = 0x7f10009b;

    public static final int ColorEEE8AA = 0x7f10009c;

    public static final int ColorF08080 = 0x7f10009d;

    public static final int ColorF0E68C = 0x7f10009e;

    public static final int ColorF0F8FF = 0x7f10009f;

    public static final int ColorF0FFF0 = 0x7f1000a0;

    public static final int ColorF0FFFF = 0x7f1000a1;

    public static final int ColorF4A460 = 0x7f1000a2;

    public static final int ColorF5DEB3 = 0x7f1000a3;

    public static final int ColorF5F5DC = 0x7f1000a4;

    public static final int ColorF5F5F5 = 0x7f1000a5;

    public static final int ColorF5FFFA = 0x7f1000a6;

    public static final int ColorF7F7F7 = 0x7f1000a7;

    public static final int ColorF8F8FF = 0x7f1000a8;

    public static final int ColorFA8072 = 0x7f1000a9;

    public static final int ColorFAEBD7 = 0x7f1000aa;

    public static final int ColorFAF0E6 = 0x7f1000ab;

    public static final int ColorFAFAD2 = 0x7f1000ac;

    public static final int ColorFDF5E6 = 0x7f1000ad;

    public static final int ColorFF0000 = 0x7f1000ae;

    public static final int ColorFF00FF = 0x7f1000af;

    public static final int ColorFF1493 = 0x7f1000b0;

    public static final int ColorFF4500 = 0x7f1000b1;

    public static final int ColorFF6347 = 0x7f1000b2;

    public static final int ColorFF69B4 = 0x7f1000b3;

    public static final int ColorFF7F50 = 0x7f1000b4;

    public static final int ColorFF8C00 = 0x7f1000b5;

    public static final int ColorFFA07A = 0x7f1000b6;

    public static final int ColorFFA500 = 0x7f1000b7;

    public static final int ColorFFB6C1 = 0x7f1000b8;

    public static final int ColorFFC0CB = 0x7f1000b9;

    public static final int ColorFFD700 = 0x7f1000ba;

    public static final int ColorFFDAB9 = 0x7f1000bb;

    public static final int ColorFFDEAD = 0x7f1000bc;

    public static final int ColorFFE4B5 = 0x7f1000bd;

    public static final int ColorFFE4C4 = 0x7f1000be;

    public static final int ColorFFE4E1 = 0x7f1000bf;

    public static final int ColorFFEBCD = 0x7f1000c0;

    public static final int ColorFFEFD5 = 0x7f1000c1;

    public static final int ColorFFF0F5 = 0x7f1000c2;

    public static final int ColorFFF5EE = 0x7f1000c3;

    public static final int ColorFFF8DC = 0x7f1000c4;

    public static final int ColorFFFACD = 0x7f1000c5;

    public static final int ColorFFFAF0 = 0x7f1000c6;

    public static final int ColorFFFAFA = 0x7f1000c7;

    public static final int ColorFFFF00 = 0x7f1000c8;

    public static final int ColorFFFFE0 = 0x7f1000c9;

    public static final int ColorFFFFF0 = 0x7f1000ca;

    public static final int ColorFFFFFF = 0x7f1000cb;

    public static final int Configuration = 0x7f1000cc;

    public static final int Configure = 0x7f1000cd;

    public static final int Connect = 0x7f1000ce;

    public static final int Connected = 0x7f1000cf;

    public static final int ContactSupport = 0x7f1000d0;

    public static final int ContinueEditing = 0x7f1000d1;

    public static final int CopilotRole = 0x7f1000d2;

    public static final int CopilotRoleDescription = 0x7f1000d3;

    public static final int Countdown = 0x7f1000d4;

    public static final int CountdownToFirstFlag = 0x7f1000d5;

    public static final int CreateArea = 0x7f1002ff;

    public static final int CurrentFormat = 0x7f1000d6;

    public static final int Default = 0x7f100300;

    public static final int DefaultStartConfiguration = 0x7f1000d7;

    public static final int DefaultStartSequence = 0x7f100301;

    public static final int Defaults = 0x7f1000d8;

    public static final int Delay = 0x7f1000d9;

    public static final int DelayAfterInterruption = 0x7f1000da;

    public static final int DelayBeforeRace = 0x7f1000db;

    public static final int DelayBy = 0x7f1000dc;

    public static final int DelayBy1min = 0x7f1000dd;

    public static final int DelayBy2min = 0x7f1000de;

    public static final int DelayByX = 0x7f1000df;

    public static final int DelayToWarning = 0x7f1000e0;

    public static final int Delete = 0x7f1000e1;

    public static final int DescriptiveLogName = 0x7f1000e2;

    public static final int Diagnostics = 0x7f1000e3;

    public static final int Disabled = 0x7f1000e4;

    public static final int Disconnect = 0x7f1000e5;

    public static final int Disconnected = 0x7f1000e6;

    public static final int Dismiss = 0x7f1000e7;

    public static final int DisplayedFor = 0x7f1000e8;

    public static final int Documentation = 0x7f1000e9;

    public static final int DocumentationURL = 0x7f1000ea;

    public static final int DontShowThisAnymore = 0x7f100302;

    public static final int Duplicate = 0x7f1000eb;

    public static final int DuplicateClassFlag = 0x7f1000ec;

    public static final int DuplicateFleetSequence = 0x7f1000ed;

    public static final int DuplicateFlightSequence = 0x7f1000ee;

    public static final int DuplicateRadioSequence = 0x7f1000ef;

    public static final int DuplicateStartSequence = 0x7f1000f0;

    public static final int DuplicateTeamSequence = 0x7f1000f1;

    public static final int Enable = 0x7f1000f2;

    public static final int EnableBluetooth = 0x7f1000f3;

    public static final int EnableLocations = 0x7f1000f4;

    public static final int Enabled = 0x7f1000f5;

    public static final int EnablingBluetooth = 0x7f1000f6;

    public static final int Error = 0x7f1000f7;

    public static final int EventNotificationBeep = 0x7f1000f8;

    public static final int EventNotificationDisabled = 0x7f1000f9;

    public static final int EventNotificationFull = 0x7f1000fa;

    public static final int EventNotificationShort = 0x7f1000fb;

    public static final int Every10Seconds = 0x7f1000fc;

    public static final int Every15Seconds = 0x7f1000fd;

    public static final int Every5Minutes = 0x7f1000fe;

    public static final int EveryMinute = 0x7f1000ff;

    public static final int Existing = 0x7f100100;

    public static final int Extend = 0x7f100101;

    public static final int ExtendWith = 0x7f100102;

    public static final int FWVersion = 0x7f100103;

    public static final int FindRacesNearMe = 0x7f100104;

    public static final int FinishRole = 0x7f100105;

    public static final int FinishRoleDescription = 0x7f100106;

    public static final int FinishWindow = 0x7f100107;

    public static final int First = 0x7f100108;

    public static final int FirstBoat = 0x7f100109;

    public static final int FirstFinish = 0x7f10010a;

    public static final int FirstFlag = 0x7f10010b;

    public static final int FirstMark = 0x7f10010c;

    public static final int FirstStart = 0x7f10010d;

    public static final int FlagColor = 0x7f10010e;

    public static final int FlagColorCombination = 0x7f10010f;

    public static final int FlagColorSecondary = 0x7f100110;

    public static final int FlagKind = 0x7f100303;

    public static final int FlagNotSelected = 0x7f100111;

    public static final int FlagsActionDisplay = 0x7f100112;

    public static final int FlagsActionRemove = 0x7f100113;

    public static final int FleetRacing = 0x7f100114;

    public static final int FleetStartCalloutText = 0x7f100304;

    public static final int FleetStartExplanation = 0x7f100305;

    public static final int FleetStartSequenceInUse = 0x7f100115;

    public static final int FleetStartSequenceIsLast = 0x7f100116;

    public static final int FleetStartSequences = 0x7f100117;

    public static final int FleetsConfiguration = 0x7f100118;

    public static final int FlightConfiguration = 0x7f100119;

    public static final int FlightStartSequenceInUse = 0x7f10011a;

    public static final int FlightStartSequenceIsLast = 0x7f10011b;

    public static final int FlightStartSequences = 0x7f10011c;

    public static final int Follow = 0x7f10011d;

    public static final int FollowingDescriptionOther = 0x7f10011e;

    public static final int FollowingDescriptionRacer = 0x7f10011f;

    public static final int FullStopConfirmation = 0x7f100120;

    public static final int General = 0x7f100121;

    public static final int GeneralRecallMoveToEndWarning = 0x7f100122;

    public static final int GenericStartAt = 0x7f100123;

    public static final int GetYoursHere = 0x7f100124;

    public static final int GoodSignal = 0x7f100125;

    public static final int HWVersion = 0x7f100126;

    public static final int Heartbeat = 0x7f100127;

    public static final int HornConfiguration = 0x7f100128;

    public static final int HornForFirstFinisher = 0x7f100129;

    public static final int HornName = 0x7f10012a;

    public static final int HornStoreURL = 0x7f10012b;

    public static final int Horns = 0x7f10012c;

    public static final int Import = 0x7f10012d;

    public static final int ImportConfirmation = 0x7f10012e;

    public static final int IndividualRecallLimit = 0x7f10012f;

    public static final int Info = 0x7f100130;

    public static final int Interrupt = 0x7f100131;

    public static final int InterruptActionAbandon = 0x7f100132;

    public static final int InterruptActionAbandonAll = 0x7f100133;

    public static final int InterruptActionAbandonLast = 0x7f100134;

    public static final int InterruptActionCancelResumption = 0x7f100135;

    public static final int InterruptActionFullStop = 0x7f100136;

    public static final int InterruptActionGeneralRecall = 0x7f100137;

    public static final int InterruptActionIndividualRecall = 0x7f100138;

    public static final int InterruptActionIndividualRecallAll = 0x7f100139;

    public static final int InterruptActionIndividualRecallBlue = 0x7f10013a;

    public static final int InterruptActionIndividualRecallBoth = 0x7f10013b;

    public static final int InterruptActionIndividualRecallX = 0x7f10013c;

    public static final int InterruptActionIndividualRecallYellow = 0x7f10013d;

    public static final int InterruptActionPostpone = 0x7f10013e;

    public static final int Invite = 0x7f10013f;

    public static final int InviteInRole = 0x7f100140;

    public static final int Join = 0x7f100141;

    public static final int Keelboat = 0x7f100142;

    public static final int Landing = 0x7f100306;

    public static final int Language = 0x7f100143;

    public static final int Last = 0x7f100144;

    public static final int LastFinish = 0x7f100145;

    public static final int LastMinuteSecondBeep = 0x7f100146;

    public static final int LastSync = 0x7f100147;

    public static final int Leave = 0x7f100148;

    public static final int Log = 0x7f100149;

    public static final int LogDeleteConfirmation = 0x7f10014a;

    public static final int LogFormat = 0x7f10014b;

    public static final int LogFormatHTML = 0x7f10014c;

    public static final int LogFormatPdf = 0x7f10014d;

    public static final int LogFormatRaceStart = 0x7f10014e;

    public static final int LogFormatText = 0x7f10014f;

    public static final int LogName = 0x7f100150;

    public static final int LogoColor = 0x7f100151;

    public static final int LogoNotSelected = 0x7f100152;

    public static final int LongSound = 0x7f100153;

    public static final int LongerThenFormat = 0x7f100307;

    public static final int MarkRole = 0x7f100154;

    public static final int MarkRoleDescription = 0x7f100155;

    public static final int MatchRacing = 0x7f100156;

    public static final int MatchesCount = 0x7f100157;

    public static final int MaxConnections = 0x7f100158;

    public static final int MaxCurrent = 0x7f100159;

    public static final int MaxTimeOn = 0x7f10015a;

    public static final int MediumSignal = 0x7f10015b;

    public static final int Menu = 0x7f10015c;

    public static final int MinTimeOff = 0x7f10015d;

    public static final int MinimumTimeToStart = 0x7f10015e;

    public static final int MinimumWindSpeed = 0x7f10015f;

    public static final int Mode = 0x7f100160;

    public static final int ModeSwitchWhileRunningWarning = 0x7f100161;

    public static final int ModeSwitchWhileRunningWarningTitle = 0x7f100162;

    public static final int More = 0x7f100163;

    public static final int Move = 0x7f100164;

    public static final int MoveDown = 0x7f100165;

    public static final int MoveRecalledStartToTheEnd = 0x7f100166;

    public static final int MoveUp = 0x7f100167;

    public static final int Multihull = 0x7f100168;

    public static final int MultipleLogFormatsWillBeCombinedInZipFile = 0x7f100169;

    public static final int NTPTime = 0x7f10016a;

    public static final int Name = 0x7f10016b;

    public static final int NearbyHorns = 0x7f10016c;

    public static final int Never = 0x7f10016d;

    public static final int New = 0x7f10016e;

    public static final int NewStart = 0x7f10016f;

    public static final int NoAttention = 0x7f100308;

    public static final int NoAttentionAfterPostponementOrAbandonment = 0x7f100170;

    public static final int NoAttentionAfterPostponementOrAbandonmentWarning = 0x7f100171;

    public static final int NoClassesSelected = 0x7f100309;

    public static final int NoEmailClientError = 0x7f100172;

    public static final int NoName = 0x7f10030a;

    public static final int NotAvailable = 0x7f100173;

    public static final int Notifications = 0x7f100174;

    public static final int NumberOfFlightsToAdd = 0x7f100175;

    public static final int OK = 0x7f100176;

    public static final int OnTime = 0x7f100177;

    public static final int One = 0x7f100178;

    public static final int OneMinute = 0x7f100179;

    public static final int OnlyAppliesToNewStarts = 0x7f10017a;

    public static final int OrangeFlag = 0x7f10017b;

    public static final int Original = 0x7f10017c;

    public static final int Other = 0x7f10017d;

    public static final int OverrideRaceDelay = 0x7f10017e;

    public static final int OverrideStartRule = 0x7f10017f;

    public static final int OwnerRole = 0x7f100180;

    public static final int OwnerRoleDescription = 0x7f100181;

    public static final int Pair = 0x7f100182;

    public static final int PairHorn = 0x7f100183;

    public static final int Pause = 0x7f10030b;

    public static final int PauseAfterEachRace = 0x7f100184;

    public static final int Paused = 0x7f100185;

    public static final int PreResume = 0x7f10030c;

    public static final int PreparatorySequence = 0x7f10030d;

    public static final int Protection = 0x7f100186;

    public static final int RSSI = 0x7f100187;

    public static final int RSSIFormat = 0x7f100188;

    public static final int Race = 0x7f100189;

    public static final int RaceArea = 0x7f10018a;

    public static final int RaceCast = 0x7f10018b;

    public static final int RaceCastAreaDeleted = 0x7f10018c;

    public static final int RaceCastOffline = 0x7f10018d;

    public static final int RaceLeaveConfirmation = 0x7f10018e;

    public static final int RaceLimit = 0x7f10018f;

    public static final int RaceLogs = 0x7f100190;

    public static final int RaceManagement = 0x7f100191;

    public static final int RaceSharingExplanation = 0x7f100192;

    public static final int RaceSharingStopConfirmation = 0x7f100193;

    public static final int RaceStarted = 0x7f100194;

    public static final int RaceTime = 0x7f100195;

    public static final int Racing = 0x7f100196;

    public static final int Radio = 0x7f100197;

    public static final int RadioConfiguration = 0x7f100198;

    public static final int RadioControlledRacing = 0x7f100199;

    public static final int RadioFriendly = 0x7f10019a;

    public static final int RadioStartSequenceInUse = 0x7f10019b;

    public static final int RadioStartSequenceIsLast = 0x7f10019c;

    public static final int RadioStartSequences = 0x7f10019d;

    public static final int RealResume = 0x7f10030e;

    public static final int Reject = 0x7f10019e;

    public static final int Remote = 0x7f10019f;

    public static final int RemoteSettings = 0x7f1001a0;

    public static final int Remove = 0x7f1001a1;

    public static final int RemoveAllIndividualRecall = 0x7f1001a2;

    public static final int RemoveBothIndividualRecall = 0x7f1001a3;

    public static final int RemoveClassIndividualRecall = 0x7f1001a4;

    public static final int RemoveIndividualRecall = 0x7f1001a5;

    public static final int RemoveOrange = 0x7f1001a6;

    public static final int RemovedAfter = 0x7f1001a7;

    public static final int Rename = 0x7f1001a8;

    public static final int RenameExisting = 0x7f1001a9;

    public static final int RenameNew = 0x7f1001aa;

    public static final int RequireCompetitorToken = 0x7f1001ab;

    public static final int RequireSpectatorToken = 0x7f1001ac;

    public static final int Reset = 0x7f1001ad;

    public static final int ResetEverything = 0x7f10030f;

    public static final int Resume = 0x7f1001ae;

    public static final int Role = 0x7f1001af;

    public static final int Rule = 0x7f1001b0;

    public static final int Rule26_3min = 0x7f1001b1;

    public static final int Rule26_5min = 0x7f1001b2;

    public static final int Rule42Compact = 0x7f1001b3;

    public static final int Rule42Description = 0x7f100310;

    public static final int Rule42LightWindSpeedWarning = 0x7f100311;

    public static final int Rule42Override = 0x7f1001b4;

    public static final int RuleB3_26_2 = 0x7f1001b5;

    public static final int RuleMatch = 0x7f1001b6;

    public static final int RuleMatch3Min = 0x7f1001b7;

    public static final int RuleWorldSailing = 0x7f1001b8;

    public static final int RuleWorldSailingMedal = 0x7f1001b9;

    public static final int SailNumber = 0x7f1001ba;

    public static final int SailorRole = 0x7f1001bb;

    public static final int SailorRoleDescription = 0x7f1001bc;

    public static final int Save = 0x7f1001bd;

    public static final int Scan = 0x7f1001be;

    public static final int Scanning = 0x7f1001bf;

    public static final int Schedule = 0x7f1001c0;

    public static final int ScheduleResume = 0x7f1001c1;

    public static final int Seconds = 0x7f1001c2;

    public static final int SecondsHP = 0x7f1001c3;

    public static final int Select = 0x7f1001c4;

    public static final int SendSupportEmail = 0x7f1001c5;

    public static final int SequenceBuiltIn = 0x7f1001c6;

    public static final int SequenceInUse = 0x7f1001c7;

    public static final int Serial = 0x7f1001c8;

    public static final int Share = 0x7f1001c9;

    public static final int ShareConfiguration = 0x7f1001ca;

    public static final int ShareLog = 0x7f1001cb;

    public static final int ShiftBreakEven = 0x7f100312;

    public static final int ShiftBreakEvenWarning = 0x7f100313;

    public static final int ShortSound = 0x7f1001cc;

    public static final int SignalFlag = 0x7f1001cd;

    public static final int SingleStart = 0x7f1001ce;

    public static final int SlideToAllClear = 0x7f1001cf;

    public static final int SlideToInterruptActionGeneralRecall = 0x7f1001d0;

    public static final int SlideToInterruptActionIndividualRecall = 0x7f1001d1;

    public static final int SlideToInterruptActionIndividualRecallAll = 0x7f1001d2;

    public static final int SlideToInterruptActionIndividualRecallBlue = 0x7f1001d3;

    public static final int SlideToInterruptActionIndividualRecallBoth = 0x7f1001d4;

    public static final int SlideToInterruptActionIndividualRecallX = 0x7f1001d5;

    public static final int SlideToInterruptActionIndividualRecallYellow = 0x7f1001d6;

    public static final int SlideToInterruptActionPostpone = 0x7f1001d7;

    public static final int SoundGap = 0x7f1001d8;

    public static final int SoundHorn = 0x7f1001d9;

    public static final int SpectatorRole = 0x7f1001da;

    public static final int SpectatorRoleDescription = 0x7f1001db;

    public static final int SpeedKn = 0x7f1001dc;

    public static final int Start = 0x7f1001dd;

    public static final int StartConfigurations = 0x7f1001de;

    public static final int StartDeleteConfirmation = 0x7f1001df;

    public static final int StartN = 0x7f1001e0;

    public static final int StartRaceCast = 0x7f1001e1;

    public static final int StartRuleBlackFlag = 0x7f1001e2;

    public static final int StartRuleXCompact = 0x7f1001e3;

    public static final int StartSequence = 0x7f1001e4;

    public static final int StartSequenceBuiltInNotice = 0x7f1001e5;

    public static final int StartSequenceConflict = 0x7f1001e6;

    public static final int StartSequences = 0x7f1001e7;

    public static final int StartStateAbandoned = 0x7f1001e8;

    public static final int StartStateGeneralRecall = 0x7f1001e9;

    public static final int StartStateIdle = 0x7f1001ea;

    public static final int StartStatePostponed = 0x7f1001eb;

    public static final int Started = 0x7f1001ec;

    public static final int StartingSequenceC3_1 = 0x7f1001ed;

    public static final int StartingSequenceC3_1_3min = 0x7f1001ee;

    public static final int StartingSequenceE3_4 = 0x7f1001ef;

    public static final int StartingSequenceE3_4_short = 0x7f1001f0;

    public static final int StartingSequenceRule26 = 0x7f1001f1;

    public static final int StartingSequenceRuleB3_26_2 = 0x7f1001f2;

    public static final int StartingSequenceTeam_AU = 0x7f1001f3;

    public static final int StartingSequenceTeam_NA = 0x7f1001f4;

    public static final int StartingSequenceTeam_NZTSA = 0x7f1001f5;

    public static final int StartingSequenceTeam_NZTSA2024 = 0x7f1001f6;

    public static final int StartingSequenceWorldSailing = 0x7f1001f7;

    public static final int StartingSequenceWorldSailingMedal = 0x7f1001f8;

    public static final int StartingTeams = 0x7f1001f9;

    public static final int Starts = 0x7f1001fa;

    public static final int Stop = 0x7f1001fb;

    public static final int Stopped = 0x7f1001fc;

    public static final int Subtract1Second = 0x7f1001fd;

    public static final int SupportedOnAndroid8 = 0x7f1001fe;

    public static final int SyncToMinuteStart = 0x7f1001ff;

    public static final int SyncToNearest = 0x7f100200;

    public static final int SyncToNextMinute = 0x7f100201;

    public static final int Synchronized = 0x7f100202;

    public static final int SynchronizedAgo = 0x7f100203;

    public static final int System = 0x7f100204;

    public static final int SystemLanguage = 0x7f100205;

    public static final int SystemTime = 0x7f100206;

    public static final int TBD = 0x7f100207;

    public static final int TeamExtensionChoice = 0x7f100208;

    public static final int TeamFlags = 0x7f100209;

    public static final int TeamRacing = 0x7f10020a;

    public static final int TeamStartSequenceInUse = 0x7f10020b;

    public static final int TeamStartSequenceIsLast = 0x7f10020c;

    public static final int TeamStartSequences = 0x7f10020d;

    public static final int TeamsConfiguration = 0x7f10020e;

    public static final int TestHorn = 0x7f10020f;

    public static final int TestLongSound = 0x7f100210;

    public static final int TestMultipleSounds = 0x7f100211;

    public static final int TestShortSound = 0x7f100212;

    public static final int TestSpeech = 0x7f100213;

    public static final int Text = 0x7f100214;

    public static final int TextColor = 0x7f100215;

    public static final int ThisIsHowSpeechSounds = 0x7f100216;

    public static final int TimeAgo = 0x7f100217;

    public static final int TimeAhead = 0x7f100218;

    public static final int TimeBehind = 0x7f100219;

    public static final int TimeBetweenRaces = 0x7f10021a;

    public static final int TimeFromResumeToTheSequenceStartAfterInterruption = 0x7f10021b;

    public static final int TimeLimits = 0x7f10021c;

    public static final int TimeOff = 0x7f10021d;

    public static final int TimeOn = 0x7f10021e;

    public static final int TimeSync = 0x7f10021f;

    public static final int TimeToCountdown = 0x7f100220;

    public static final int ToAction = 0x7f100221;

    public static final int ToStart = 0x7f100222;

    public static final int ToTheBeginning = 0x7f100223;

    public static final int UnderExternalControl = 0x7f100224;

    public static final int Use = 0x7f100225;

    public static final int UseExisting = 0x7f100226;

    public static final int UseNew = 0x7f100227;

    public static final int VeryBadSignal = 0x7f100228;

    public static final int Virtual = 0x7f100229;

    public static final int VirtualHorn = 0x7f10022a;

    public static final int Voice = 0x7f10022b;

    public static final int Voices = 0x7f10022c;

    public static final int Voltage = 0x7f10022d;

    public static final int VoltageFormat = 0x7f10022e;

    public static final int Volume = 0x7f10022f;

    public static final int Vs = 0x7f100230;

    public static final int Warning = 0x7f100314;

    public static final int XvsY = 0x7f100231;

    public static final int Yellow = 0x7f100232;

    public static final int YellowFinish = 0x7f100233;

    public static final int ZeroSeconds = 0x7f100234;

    public static final int ZeroSecondsHP = 0x7f100235;

    public static final int and = 0x7f100251;

    public static final int app_name = 0x7f100253;

    public static final int clear_selection = 0x7f100315;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f100268;

    public static final int default_web_client_id = 0x7f10027d;

    public static final int gcm_defaultSenderId = 0x7f100284;

    public static final int google_api_key = 0x7f100285;

    public static final int google_app_id = 0x7f100286;

    public static final int google_crash_reporting_api_key = 0x7f100287;

    public static final int google_storage_bucket = 0x7f100288;

    public static final int infinity_signe = 0x7f100316;

    public static final int locale = 0x7f10028e;

    public static final int notification_title = 0x7f1002f5;

    public static final int project_id = 0x7f1002fd;

    public static final int sequence_selected = 0x7f100317;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f11000b;

    public static final int AppTheme_AppBarOverlay = 0x7f11000c;

    public static final int AppTheme_NoActionBar = 0x7f11000d;

    public static final int AppTheme_PopupOverlay = 0x7f11000e;
  }

  public static final class xml {
    private xml() {}

    public static final int provider_paths = 0x7f130001;
  }
}
