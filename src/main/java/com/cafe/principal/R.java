package com.cafe.principal;

public final class R {

    public static final class color {
        public static int amarillo = 2131034139;
        public static int azul4 = 2131034142;
        public static int black = 2131034147;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int fabEmail = 2131034224;
        public static int fabUbicacion = 2131034225;
        public static int fabWeb = 2131034226;
        public static int fabWhatsapp = 2131034227;
        public static int ic_cafetero_background = 2131034232;
        public static int ic_logo_background = 2131034233;
        public static int ic_notificacion_background = 2131034234;
        public static int ic_punto_background = 2131034235;
        public static int rojooscuro = 2131034902;
        public static int textBlack = 2131034916;
        public static int textWhite = 2131034917;
        public static int toggle_text_color = 2131034918;
        public static int verde3 = 2131034921;
        public static int white = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static int espaciado = 2131099794;
        public static int fab_margin = 2131099795;
        public static int horizontal = 2131099806;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_cafe_con_borde = 2131165306;
        public static int bg_card_clasificado = 2131165307;
        public static int bg_dark_card = 2131165308;
        public static int bg_filtro_activo = 2131165309;
        public static int bg_filtro_inactivo = 2131165310;
        public static int bg_input_field = 2131165311;
        public static int bg_titulo_clasificado = 2131165312;
        public static int bod = 2131165313;
        public static int bordes_historial = 2131165314;
        public static int cal = 2131165323;
        public static int coffee = 2131165324;
        public static int color_fnc = 2131165325;
        public static int con_precio = 2131165345;
        public static int corner_precio = 2131165346;
        public static int fondo_redondeado_cafe = 2131165352;
        public static int futuros_cafe = 2131165353;
        public static int ic_campana = 2131165363;
        public static int ic_close = 2131165366;
        public static int ic_email = 2131165367;
        public static int ic_launcher_background = 2131165369;
        public static int ic_launcher_foreground = 2131165370;
        public static int ic_location = 2131165371;
        public static int ic_menu = 2131165375;
        public static int ic_notificacion = 2131165380;
        public static int ic_pin_cafe = 2131165381;
        public static int ic_web = 2131165383;
        public static int ic_whatsapp = 2131165384;
        public static int ima_abono = 2131165385;
        public static int inicio = 2131165387;
        public static int logo = 2131165388;
        public static int map = 2131165400;
        public static int map_cafe = 2131165401;
        public static int point = 2131165463;
        public static int produccion = 2131165464;
        public static int selector_toggle_left = 2131165465;
        public static int selector_toggle_right = 2131165466;
        public static int slogan = 2131165467;
        public static int stylo_bordes = 2131165468;
        public static int stylo_image = 2131165469;
        public static int tendencia = 2131165470;
        public static int titulo_pre = 2131165472;
        public static int triple = 2131165475;
        public static int urea = 2131165476;

        private drawable() {
        }
    }

    public static final class font {
        public static int dancingscript_bold = 2131230720;
        public static int dancingscript_medium = 2131230721;
        public static int dancingscript_regular = 2131230722;
        public static int dancingscript_semibold = 2131230723;
        public static int lobster_regular = 2131230724;

        private font() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131296261;
        public static int MarketCoffee = 2131296263;
        public static int MercadoCoffeeNY = 2131296264;
        public static int SecondFragment = 2131296271;
        public static int abonos = 2131296274;
        public static int action_FirstFragment_to_SecondFragment = 2131296313;
        public static int action_SecondFragment_to_FirstFragment = 2131296314;
        public static int btnActualizarInsumo = 2131296372;
        public static int btnActualizarPrecio = 2131296373;
        public static int btnAdminSecreto = 2131296374;
        public static int btnAmpliarGrafica = 2131296375;
        public static int btnBackNormal = 2131296376;
        public static int btnCafe = 2131296377;
        public static int btnCalcular = 2131296378;
        public static int btnCerrarDialog = 2131296379;
        public static int btnCerrarMedia = 2131296380;
        public static int btnContacto = 2131296381;
        public static int btnEnviar = 2131296382;
        public static int btnGuardarArticulo = 2131296383;
        public static int btnGuardarFinca = 2131296384;
        public static int btnGuardarTip = 2131296385;
        public static int btnInsumos = 2131296386;
        public static int btnLimpiar = 2131296387;
        public static int btnMarcarAgotado = 2131296388;
        public static int btnNotificacionesSecreta = 2131296389;
        public static int btnSeleccionarImagen = 2131296390;
        public static int btnTodas = 2131296391;
        public static int btnVerPrecios = 2131296392;
        public static int btnWhatsapp = 2131296393;
        public static int button_first = 2131296395;
        public static int button_second = 2131296396;
        public static int cafe = 2131296398;
        public static int cafetero = 2131296399;
        public static int calculadora = 2131296400;
        public static int cardSeleccionarImagenTip = 2131296403;
        public static int contactenos = 2131296426;
        public static int contenedorClasificadoMedia = 2131296428;
        public static int contenedorMultimedia = 2131296429;
        public static int contenedorRaizTarjeta = 2131296430;
        public static int contenedorVideoGrande = 2131296431;
        public static int convierte = 2131296436;
        public static int coordinator = 2131296437;
        public static int cuerpo = 2131296441;
        public static int edtCantidad = 2131296483;
        public static int edtDescripcion = 2131296484;
        public static int edtDescripcionArticulo = 2131296485;
        public static int edtDescripcionTip = 2131296486;
        public static int edtMensaje = 2131296487;
        public static int edtNombreArticulo = 2131296488;
        public static int edtPrecio = 2131296489;
        public static int edtPrecioArticulo = 2131296490;
        public static int edtPrecioCafe = 2131296491;
        public static int edtPrecioInsumo = 2131296492;
        public static int edtTelefono = 2131296493;
        public static int edtTelefonoContacto = 2131296494;
        public static int edtTelefonoWhatsapp = 2131296495;
        public static int edtTitulo = 2131296496;
        public static int edtTituloTip = 2131296497;
        public static int eslogan = 2131296505;
        public static int etArrobas = 2131296506;
        public static int etCargas = 2131296507;
        public static int etKilos = 2131296508;
        public static int fabEmail = 2131296512;
        public static int fabUbicacion = 2131296513;
        public static int fabWeb = 2131296514;
        public static int fabWhatsapp = 2131296515;
        public static int historial = 2131296546;
        public static int imageView = 2131296560;
        public static int imgCampana = 2131296561;
        public static int imgInsumo = 2131296562;
        public static int imgLogo = 2131296563;
        public static int imgPinAdmin = 2131296564;
        public static int imgProducto = 2131296565;
        public static int imgSeleccionarGaleria = 2131296566;
        public static int imgTip = 2131296567;
        public static int imgTipGrande = 2131296568;
        public static int imgVistaPrevia = 2131296569;
        public static int imgVistaPreviaTip = 2131296570;
        public static int layoutBotones = 2131296583;
        public static int layoutFiltros = 2131296584;
        public static int lblAdminTitulo = 2131296585;
        public static int lblInstruccion = 2131296586;
        public static int lblPrecioCafe = 2131296587;
        public static int lblTituloGrande = 2131296588;
        public static int lblTituloSeccion = 2131296589;
        public static int lineChart = 2131296596;
        public static int lineChartGrande = 2131296597;
        public static int logo = 2131296602;
        public static int logoEmpresa = 2131296603;
        public static int logoImageView = 2131296604;
        public static int lytHeader = 2131296606;
        public static int main = 2131296608;
        public static int map = 2131296609;
        public static int nav_graph = 2131296670;
        public static int notificaciones = 2131296687;
        public static int prec2 = 2131296725;
        public static int progressCarga = 2131296727;
        public static int puntoRojo = 2131296730;
        public static int rbCargas = 2131296733;
        public static int rbKilos = 2131296734;
        public static int recyclerTips = 2131296736;
        public static int recyclerViewClasificados = 2131296737;
        public static int resena = 2131296739;
        public static int rgTipo = 2131296741;
        public static int rvHistorial = 2131296749;
        public static int rvInsumos = 2131296750;
        public static int rvNotificaciones = 2131296751;
        public static int scrollDescGrande = 2131296759;
        public static int spFactor = 2131296799;
        public static int speedDial = 2131296802;
        public static int spinnerProductos = 2131296803;
        public static int street_view_panorama = 2131296821;
        public static int switchDestacada = 2131296826;
        public static int t_tips = 2131296827;
        public static int textView10_nombre = 2131296850;
        public static int textView10_valor = 2131296851;
        public static int textView12_titulo = 2131296852;
        public static int textView12_valor = 2131296853;
        public static int textView5 = 2131296854;
        public static int textView7 = 2131296855;
        public static int textView9_nombre = 2131296856;
        public static int textView9_valor = 2131296857;
        public static int textview_first = 2131296867;
        public static int textview_second = 2131296868;
        public static int titulo = 2131296873;
        public static int toolbarTips = 2131296875;
        public static int toolbar_title = 2131296876;
        public static int txtBadgeDestacada = 2131296891;
        public static int txtCantidad = 2131296892;
        public static int txtCategoria = 2131296893;
        public static int txtContenido = 2131296894;
        public static int txtContenidoTip = 2131296895;
        public static int txtDescMediaGrande = 2131296896;
        public static int txtDescripcion = 2131296897;
        public static int txtDescripcionInsumo = 2131296898;
        public static int txtEmpresa = 2131296899;
        public static int txtFecha = 2131296900;
        public static int txtFechaActualizacion = 2131296901;
        public static int txtFechaHora = 2131296902;
        public static int txtHeader = 2131296903;
        public static int txtNombreInsumo = 2131296904;
        public static int txtPrecio = 2131296905;
        public static int txtPrecioActual = 2131296906;
        public static int txtPrecioFnc = 2131296907;
        public static int txtPrecioInsumo = 2131296908;
        public static int txtSubtitulo = 2131296909;
        public static int txtTendencia = 2131296910;
        public static int txtTitulo = 2131296911;
        public static int txtTituloMediaGrande = 2131296912;
        public static int txtTituloMercado = 2131296913;
        public static int txtTituloPantalla = 2131296914;
        public static int txtTituloTip = 2131296915;
        public static int txtTotal = 2131296916;
        public static int videoProducto = 2131296924;
        public static int videoTip = 2131296925;
        public static int webViewInvesting = 2131296935;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_abo_cafe = 2131492892;
        public static int activity_admin_clasificados = 2131492893;
        public static int activity_admin_insumos = 2131492894;
        public static int activity_admin_notificaciones = 2131492895;
        public static int activity_admin_tips = 2131492896;
        public static int activity_aqui_estoy = 2131492897;
        public static int activity_coffe3 = 2131492898;
        public static int activity_coffy2 = 2131492899;
        public static int activity_detalle_media = 2131492900;
        public static int activity_main = 2131492901;
        public static int activity_market_coffee = 2131492902;
        public static int activity_mercado_coffee_ny = 2131492903;
        public static int activity_splash_cafe = 2131492904;
        public static int activity_tips = 2131492905;
        public static int calculadora = 2131492908;
        public static int contactenos = 2131492909;
        public static int conversor = 2131492910;
        public static int dialog_grafica_grande = 2131492927;
        public static int fragment_first = 2131492928;
        public static int fragment_second = 2131492929;
        public static int historial = 2131492930;
        public static int item_clasificados = 2131492933;
        public static int item_historial = 2131492934;
        public static int item_insumo = 2131492935;
        public static int item_notificacion_oscura = 2131492936;
        public static int item_spinner_blanco = 2131492937;
        public static int item_spinner_dropdown = 2131492938;
        public static int item_spinner_selected = 2131492939;
        public static int item_tip = 2131492940;
        public static int notificaciones = 2131492992;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_cafetero = 2131623936;
        public static int ic_cafetero_foreground = 2131623937;
        public static int ic_cafetero_round = 2131623938;
        public static int ic_logo = 2131623939;
        public static int ic_logo_foreground = 2131623940;
        public static int ic_logo_round = 2131623941;
        public static int ic_notificacion = 2131623942;
        public static int ic_notificacion_foreground = 2131623943;
        public static int ic_notificacion_round = 2131623944;
        public static int logo = 2131623945;
        public static int pcafetero = 2131623946;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int first_fragment_label = 2131886156;
        public static int gcm_defaultSenderId = 2131886157;
        public static int google_api_key = 2131886158;
        public static int google_app_id = 2131886159;
        public static int google_crash_reporting_api_key = 2131886160;
        public static int google_maps_key = 2131886161;
        public static int google_storage_bucket = 2131886162;
        public static int lorem_ipsum = 2131886166;
        public static int next = 2131886269;
        public static int previous = 2131886275;
        public static int project_id = 2131886276;
        public static int second_fragment_label = 2131886281;
        public static int title_activity_name = 2131886287;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int Base_Theme_Principal = 2131951737;
        public static int BodyText = 2131951905;
        public static int CustomButton = 2131951909;
        public static int CustomCardView = 2131951910;
        public static int SpinnerTextoBlanco = 2131952028;
        public static int SubtitleText = 2131952029;
        public static int Theme_Principal = 2131952255;
        public static int TitleText = 2131952370;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
