package com.gallatix.app.oem1001;
import android.support.annotation.DimenRes;

/**
 * Holds only static int constants, so nothing here is ever instantiated and the class is final so
 * it cannot be extended. Each field is a static final int with a literal initializer, which makes
 * it a compile-time constant under the Java language rules. Code that reads one of these fields
 * has the literal number copied into its own class file when compiled. A changed value therefore
 * reaches a caller only after that caller is recompiled against this class. Because they are
 * constants, these fields may also appear where Java demands a constant expression, such as
 * annotation arguments and switch case labels.
 */
public final class R2 {

    public static final class dimen {
        /**
         * Fields are listed in string order of their names, not numeric order, and the IDs rise by
         * exactly one along that order. Here px_103 is 2131427524 and px_104 is 2131427525. Keep
         * both the name order and the step of one when adding, removing or renaming an entry, or
         * the sequence stops matching the list.
         */
        @DimenRes
        public static final int px_103 = 2131427524;
        @DimenRes
        public static final int px_104 = 2131427525;
        @DimenRes
        public static final int px_105 = 2131427526;
        @DimenRes
        public static final int px_106 = 2131427527;
        @DimenRes
        public static final int px_107 = 2131427528;
        @DimenRes
        public static final int px_108 = 2131427529;
        @DimenRes
        public static final int px_109 = 2131427530;
        /**
         * px_11 sits between px_109 and px_110 because names compare character by character. Its
         * ID 2131427531 is the next one after px_109 at 2131427530, and px_110 follows at
         * 2131427532. A numeric resort of these names would break the one-step run of IDs.
         */
        @DimenRes
        public static final int px_11 = 2131427531;
        @DimenRes
        public static final int px_110 = 2131427532;
        @DimenRes
        public static final int px_111 = 2131427533;
        @DimenRes
        public static final int px_112 = 2131427534;
        @DimenRes
        public static final int px_113 = 2131427535;
        @DimenRes
        public static final int px_114 = 2131427536;
        @DimenRes
        public static final int px_115 = 2131427537;
        @DimenRes
        public static final int px_116 = 2131427538;
        @DimenRes
        public static final int px_117 = 2131427539;
        @DimenRes
        public static final int px_118 = 2131427540;
        @DimenRes
        public static final int px_119 = 2131427541;
        @DimenRes
        public static final int px_12 = 2131427542;
        @DimenRes
        public static final int px_120 = 2131427543;
        @DimenRes
        public static final int px_121 = 2131427544;
        @DimenRes
        public static final int px_122 = 2131427545;
        @DimenRes
        public static final int px_123 = 2131427546;
        @DimenRes
        public static final int px_124 = 2131427547;
        @DimenRes
        public static final int px_125 = 2131427548;
        @DimenRes
        public static final int px_126 = 2131427549;
        @DimenRes
        public static final int px_127 = 2131427550;
        @DimenRes
        public static final int px_128 = 2131427551;
        @DimenRes
        public static final int px_129 = 2131427552;
        @DimenRes
        public static final int px_13 = 2131427553;
        @DimenRes
        public static final int px_130 = 2131427554;
        @DimenRes
        public static final int px_131 = 2131427555;
        @DimenRes
        public static final int px_132 = 2131427556;
        @DimenRes
        public static final int px_133 = 2131427557;
        @DimenRes
        public static final int px_134 = 2131427558;
        @DimenRes
        public static final int px_135 = 2131427559;
        @DimenRes
        public static final int px_136 = 2131427560;
        @DimenRes
        public static final int px_137 = 2131427561;
        @DimenRes
        public static final int px_138 = 2131427562;
        @DimenRes
        public static final int px_139 = 2131427563;
        @DimenRes
        public static final int px_14 = 2131427564;
        @DimenRes
        public static final int px_140 = 2131427565;
        @DimenRes
        public static final int px_141 = 2131427566;
        @DimenRes
        public static final int px_142 = 2131427567;
        @DimenRes
        public static final int px_143 = 2131427568;
        @DimenRes
        public static final int px_144 = 2131427569;
        @DimenRes
        public static final int px_145 = 2131427570;
        @DimenRes
        public static final int px_146 = 2131427571;
        @DimenRes
        public static final int px_147 = 2131427572;
        @DimenRes
        public static final int px_148 = 2131427573;
        @DimenRes
        public static final int px_149 = 2131427574;
        @DimenRes
        public static final int px_15 = 2131427575;
        @DimenRes
        public static final int px_150 = 2131427576;
        @DimenRes
        public static final int px_151 = 2131427577;
        @DimenRes
        public static final int px_152 = 2131427578;
        @DimenRes
        public static final int px_153 = 2131427579;
        @DimenRes
        public static final int px_154 = 2131427580;
        @DimenRes
        public static final int px_155 = 2131427581;
        @DimenRes
        public static final int px_156 = 2131427582;
        @DimenRes
        public static final int px_157 = 2131427583;
        @DimenRes
        public static final int px_158 = 2131427584;
        @DimenRes
        public static final int px_159 = 2131427585;
        @DimenRes
        public static final int px_16 = 2131427586;
        /**
         * The names ending in _sp draw on a second run of IDs, apart from the plain px_ names.
         * px_16 is 2131427586 while px_16_sp is 2131428491, a distance of 905. In the listing the
         * _sp entries fall wherever their names sort, yet their own IDs still climb by one from
         * each to the next. px_16_sp at 2131428491 is followed by px_18_sp at 2131428492.
         */
        @DimenRes
        public static final int px_16_sp = 2131428491;
        /**
         * After an _sp entry the plain run resumes where it left off. px_160 is 2131427587,
         * exactly one past px_16, so the _sp field between them takes no number from the plain
         * run.
         */
        @DimenRes
        public static final int px_160 = 2131427587;
        @DimenRes
        public static final int px_161 = 2131427588;
        @DimenRes
        public static final int px_162 = 2131427589;
        @DimenRes
        public static final int px_163 = 2131427590;
        @DimenRes
        public static final int px_164 = 2131427591;
        @DimenRes
        public static final int px_165 = 2131427592;
        @DimenRes
        public static final int px_166 = 2131427593;
        @DimenRes
        public static final int px_167 = 2131427594;
        @DimenRes
        public static final int px_168 = 2131427595;
        @DimenRes
        public static final int px_169 = 2131427596;
        @DimenRes
        public static final int px_17 = 2131427597;
        @DimenRes
        public static final int px_170 = 2131427598;
        @DimenRes
        public static final int px_171 = 2131427599;
        @DimenRes
        public static final int px_172 = 2131427600;
        @DimenRes
        public static final int px_173 = 2131427601;
        @DimenRes
        public static final int px_174 = 2131427602;
        @DimenRes
        public static final int px_175 = 2131427603;
        @DimenRes
        public static final int px_176 = 2131427604;
        @DimenRes
        public static final int px_177 = 2131427605;
        @DimenRes
        public static final int px_178 = 2131427606;
        @DimenRes
        public static final int px_179 = 2131427607;
        @DimenRes
        public static final int px_18 = 2131427608;
        @DimenRes
        public static final int px_180 = 2131427609;
        @DimenRes
        public static final int px_181 = 2131427610;
        @DimenRes
        public static final int px_182 = 2131427611;
        @DimenRes
        public static final int px_183 = 2131427612;
        @DimenRes
        public static final int px_184 = 2131427613;
        @DimenRes
        public static final int px_185 = 2131427614;
        @DimenRes
        public static final int px_186 = 2131427615;
        @DimenRes
        public static final int px_187 = 2131427616;
        @DimenRes
        public static final int px_188 = 2131427617;
        @DimenRes
        public static final int px_189 = 2131427618;
        @DimenRes
        public static final int px_18_sp = 2131428492;
        @DimenRes
        public static final int px_19 = 2131427619;
        @DimenRes
        public static final int px_190 = 2131427620;
        @DimenRes
        public static final int px_191 = 2131427621;
        @DimenRes
        public static final int px_192 = 2131427622;
        @DimenRes
        public static final int px_193 = 2131427623;
        @DimenRes
        public static final int px_194 = 2131427624;
        @DimenRes
        public static final int px_195 = 2131427625;
        @DimenRes
        public static final int px_196 = 2131427626;
        @DimenRes
        public static final int px_197 = 2131427627;
        @DimenRes
        public static final int px_198 = 2131427628;
        @DimenRes
        public static final int px_199 = 2131427629;
        /**
         * px_2 sorts after px_199, since the character 2 compares greater than 1. Its ID
         * 2131427630 follows px_199 at 2131427629, and px_20 follows at 2131427631.
         */
        @DimenRes
        public static final int px_2 = 2131427630;
        @DimenRes
        public static final int px_20 = 2131427631;
        @DimenRes
        public static final int px_200 = 2131427632;
        @DimenRes
        public static final int px_201 = 2131427633;
        @DimenRes
        public static final int px_202 = 2131427634;
        @DimenRes
        public static final int px_203 = 2131427635;
        @DimenRes
        public static final int px_204 = 2131427636;
        @DimenRes
        public static final int px_205 = 2131427637;
        @DimenRes
        public static final int px_206 = 2131427638;
        @DimenRes
        public static final int px_207 = 2131427639;
        @DimenRes
        public static final int px_208 = 2131427640;
        @DimenRes
        public static final int px_209 = 2131427641;
        @DimenRes
        public static final int px_20_sp = 2131428493;
        @DimenRes
        public static final int px_21 = 2131427642;
        @DimenRes
        public static final int px_210 = 2131427643;
        @DimenRes
        public static final int px_211 = 2131427644;
        @DimenRes
        public static final int px_212 = 2131427645;
        @DimenRes
        public static final int px_213 = 2131427646;
        @DimenRes
        public static final int px_214 = 2131427647;
        @DimenRes
        public static final int px_215 = 2131427648;
        @DimenRes
        public static final int px_216 = 2131427649;
        @DimenRes
        public static final int px_217 = 2131427650;
        @DimenRes
        public static final int px_218 = 2131427651;
        @DimenRes
        public static final int px_219 = 2131427652;
        @DimenRes
        public static final int px_22 = 2131427653;
        @DimenRes
        public static final int px_220 = 2131427654;
        @DimenRes
        public static final int px_221 = 2131427655;
        @DimenRes
        public static final int px_222 = 2131427656;
        @DimenRes
        public static final int px_223 = 2131427657;
        @DimenRes
        public static final int px_224 = 2131427658;
        @DimenRes
        public static final int px_225 = 2131427659;
        @DimenRes
        public static final int px_226 = 2131427660;
        @DimenRes
        public static final int px_227 = 2131427661;
        @DimenRes
        public static final int px_228 = 2131427662;
        @DimenRes
        public static final int px_229 = 2131427663;
        @DimenRes
        public static final int px_22_sp = 2131428494;
        @DimenRes
        public static final int px_23 = 2131427664;
        @DimenRes
        public static final int px_230 = 2131427665;
        @DimenRes
        public static final int px_231 = 2131427666;
        @DimenRes
        public static final int px_232 = 2131427667;
        @DimenRes
        public static final int px_233 = 2131427668;
        @DimenRes
        public static final int px_234 = 2131427669;
        @DimenRes
        public static final int px_235 = 2131427670;
        @DimenRes
        public static final int px_236 = 2131427671;
        @DimenRes
        public static final int px_237 = 2131427672;
        @DimenRes
        public static final int px_238 = 2131427673;
        @DimenRes
        public static final int px_239 = 2131427674;
        @DimenRes
        public static final int px_24 = 2131427675;
        @DimenRes
        public static final int px_240 = 2131427676;
        @DimenRes
        public static final int px_241 = 2131427677;
        @DimenRes
        public static final int px_242 = 2131427678;
        @DimenRes
        public static final int px_243 = 2131427679;
        @DimenRes
        public static final int px_244 = 2131427680;
        @DimenRes
        public static final int px_245 = 2131427681;
        @DimenRes
        public static final int px_246 = 2131427682;
        @DimenRes
        public static final int px_247 = 2131427683;
        @DimenRes
        public static final int px_248 = 2131427684;
        @DimenRes
        public static final int px_249 = 2131427685;
        @DimenRes
        public static final int px_24_sp = 2131428495;
        @DimenRes
        public static final int px_25 = 2131427686;
        @DimenRes
        public static final int px_250 = 2131427687;
        @DimenRes
        public static final int px_251 = 2131427688;
        @DimenRes
        public static final int px_252 = 2131427689;
        @DimenRes
        public static final int px_253 = 2131427690;
        @DimenRes
        public static final int px_254 = 2131427691;
        @DimenRes
        public static final int px_255 = 2131427692;
        @DimenRes
        public static final int px_256 = 2131427693;
        @DimenRes
        public static final int px_257 = 2131427694;
        @DimenRes
        public static final int px_258 = 2131427695;
        @DimenRes
        public static final int px_259 = 2131427696;
        @DimenRes
        public static final int px_26 = 2131427697;
        @DimenRes
        public static final int px_260 = 2131427698;
        @DimenRes
        public static final int px_261 = 2131427699;
        @DimenRes
        public static final int px_262 = 2131427700;
        @DimenRes
        public static final int px_263 = 2131427701;
        @DimenRes
        public static final int px_264 = 2131427702;
        @DimenRes
        public static final int px_265 = 2131427703;
        @DimenRes
        public static final int px_266 = 2131427704;
        @DimenRes
        public static final int px_267 = 2131427705;
        @DimenRes
        public static final int px_268 = 2131427706;
        @DimenRes
        public static final int px_269 = 2131427707;
        @DimenRes
        public static final int px_26_sp = 2131428496;
        @DimenRes
        public static final int px_27 = 2131427708;
        @DimenRes
        public static final int px_270 = 2131427709;
        @DimenRes
        public static final int px_271 = 2131427710;
        @DimenRes
        public static final int px_272 = 2131427711;
        @DimenRes
        public static final int px_273 = 2131427712;
        @DimenRes
        public static final int px_274 = 2131427713;
        @DimenRes
        public static final int px_275 = 2131427714;
        @DimenRes
        public static final int px_276 = 2131427715;
        @DimenRes
        public static final int px_277 = 2131427716;
        @DimenRes
        public static final int px_278 = 2131427717;
        @DimenRes
        public static final int px_279 = 2131427718;
        @DimenRes
        public static final int px_28 = 2131427719;
        @DimenRes
        public static final int px_280 = 2131427720;
        @DimenRes
        public static final int px_281 = 2131427721;
        @DimenRes
        public static final int px_282 = 2131427722;
        @DimenRes
        public static final int px_283 = 2131427723;
        @DimenRes
        public static final int px_284 = 2131427724;
        @DimenRes
        public static final int px_285 = 2131427725;
        @DimenRes
        public static final int px_286 = 2131427726;
        @DimenRes
        public static final int px_287 = 2131427727;
        @DimenRes
        public static final int px_288 = 2131427728;
        @DimenRes
        public static final int px_289 = 2131427729;
        @DimenRes
        public static final int px_28_sp = 2131428497;
        @DimenRes
        public static final int px_29 = 2131427730;
        @DimenRes
        public static final int px_290 = 2131427731;
        @DimenRes
        public static final int px_291 = 2131427732;
        @DimenRes
        public static final int px_292 = 2131427733;
        @DimenRes
        public static final int px_293 = 2131427734;
        @DimenRes
        public static final int px_294 = 2131427735;
        @DimenRes
        public static final int px_295 = 2131427736;
        @DimenRes
        public static final int px_296 = 2131427737;
        @DimenRes
        public static final int px_297 = 2131427738;
        @DimenRes
        public static final int px_298 = 2131427739;
        @DimenRes
        public static final int px_299 = 2131427740;
        /**
         * px_3 and px_4 further down fall between the 299 and 30 names, and between 399 and 40,
         * for the same string-order reason.
         */
        @DimenRes
        public static final int px_3 = 2131427741;
        @DimenRes
        public static final int px_30 = 2131427742;
        @DimenRes
        public static final int px_300 = 2131427743;
        @DimenRes
        public static final int px_301 = 2131427744;
        @DimenRes
        public static final int px_302 = 2131427745;
        @DimenRes
        public static final int px_303 = 2131427746;
        @DimenRes
        public static final int px_304 = 2131427747;
        @DimenRes
        public static final int px_305 = 2131427748;
        @DimenRes
        public static final int px_306 = 2131427749;
        @DimenRes
        public static final int px_307 = 2131427750;
        @DimenRes
        public static final int px_308 = 2131427751;
        @DimenRes
        public static final int px_309 = 2131427752;
        @DimenRes
        public static final int px_30_sp = 2131428498;
        @DimenRes
        public static final int px_31 = 2131427753;
        @DimenRes
        public static final int px_310 = 2131427754;
        @DimenRes
        public static final int px_311 = 2131427755;
        @DimenRes
        public static final int px_312 = 2131427756;
        @DimenRes
        public static final int px_313 = 2131427757;
        @DimenRes
        public static final int px_314 = 2131427758;
        @DimenRes
        public static final int px_315 = 2131427759;
        @DimenRes
        public static final int px_316 = 2131427760;
        @DimenRes
        public static final int px_317 = 2131427761;
        @DimenRes
        public static final int px_318 = 2131427762;
        @DimenRes
        public static final int px_319 = 2131427763;
        @DimenRes
        public static final int px_32 = 2131427764;
        @DimenRes
        public static final int px_320 = 2131427765;
        @DimenRes
        public static final int px_321 = 2131427766;
        @DimenRes
        public static final int px_322 = 2131427767;
        @DimenRes
        public static final int px_323 = 2131427768;
        @DimenRes
        public static final int px_324 = 2131427769;
        @DimenRes
        public static final int px_325 = 2131427770;
        @DimenRes
        public static final int px_326 = 2131427771;
        @DimenRes
        public static final int px_327 = 2131427772;
        @DimenRes
        public static final int px_328 = 2131427773;
        @DimenRes
        public static final int px_329 = 2131427774;
        @DimenRes
        public static final int px_32_sp = 2131428499;
        @DimenRes
        public static final int px_33 = 2131427775;
        @DimenRes
        public static final int px_330 = 2131427776;
        @DimenRes
        public static final int px_331 = 2131427777;
        @DimenRes
        public static final int px_332 = 2131427778;
        @DimenRes
        public static final int px_333 = 2131427779;
        @DimenRes
        public static final int px_334 = 2131427780;
        @DimenRes
        public static final int px_335 = 2131427781;
        @DimenRes
        public static final int px_336 = 2131427782;
        @DimenRes
        public static final int px_337 = 2131427783;
        @DimenRes
        public static final int px_338 = 2131427784;
        @DimenRes
        public static final int px_339 = 2131427785;
        @DimenRes
        public static final int px_34 = 2131427786;
        @DimenRes
        public static final int px_340 = 2131427787;
        @DimenRes
        public static final int px_341 = 2131427788;
        @DimenRes
        public static final int px_342 = 2131427789;
        @DimenRes
        public static final int px_343 = 2131427790;
        @DimenRes
        public static final int px_344 = 2131427791;
        @DimenRes
        public static final int px_345 = 2131427792;
        @DimenRes
        public static final int px_346 = 2131427793;
        @DimenRes
        public static final int px_347 = 2131427794;
        @DimenRes
        public static final int px_348 = 2131427795;
        @DimenRes
        public static final int px_349 = 2131427796;
        @DimenRes
        public static final int px_34_sp = 2131428500;
        @DimenRes
        public static final int px_35 = 2131427797;
        @DimenRes
        public static final int px_350 = 2131427798;
        @DimenRes
        public static final int px_351 = 2131427799;
        @DimenRes
        public static final int px_352 = 2131427800;
        @DimenRes
        public static final int px_353 = 2131427801;
        @DimenRes
        public static final int px_354 = 2131427802;
        @DimenRes
        public static final int px_355 = 2131427803;
        @DimenRes
        public static final int px_356 = 2131427804;
        @DimenRes
        public static final int px_357 = 2131427805;
        @DimenRes
        public static final int px_358 = 2131427806;
        @DimenRes
        public static final int px_359 = 2131427807;
        @DimenRes
        public static final int px_36 = 2131427808;
        @DimenRes
        public static final int px_360 = 2131427809;
        @DimenRes
        public static final int px_361 = 2131427810;
        @DimenRes
        public static final int px_362 = 2131427811;
        @DimenRes
        public static final int px_363 = 2131427812;
        @DimenRes
        public static final int px_364 = 2131427813;
        @DimenRes
        public static final int px_365 = 2131427814;
        @DimenRes
        public static final int px_366 = 2131427815;
        @DimenRes
        public static final int px_367 = 2131427816;
        @DimenRes
        public static final int px_368 = 2131427817;
        @DimenRes
        public static final int px_369 = 2131427818;
        @DimenRes
        public static final int px_36_sp = 2131428501;
        @DimenRes
        public static final int px_37 = 2131427819;
        @DimenRes
        public static final int px_370 = 2131427820;
        @DimenRes
        public static final int px_371 = 2131427821;
        @DimenRes
        public static final int px_372 = 2131427822;
        @DimenRes
        public static final int px_373 = 2131427823;
        @DimenRes
        public static final int px_374 = 2131427824;
        @DimenRes
        public static final int px_375 = 2131427825;
        @DimenRes
        public static final int px_376 = 2131427826;
        @DimenRes
        public static final int px_377 = 2131427827;
        @DimenRes
        public static final int px_378 = 2131427828;
        @DimenRes
        public static final int px_379 = 2131427829;
        @DimenRes
        public static final int px_38 = 2131427830;
        @DimenRes
        public static final int px_380 = 2131427831;
        @DimenRes
        public static final int px_381 = 2131427832;
        @DimenRes
        public static final int px_382 = 2131427833;
        @DimenRes
        public static final int px_383 = 2131427834;
        @DimenRes
        public static final int px_384 = 2131427835;
        @DimenRes
        public static final int px_385 = 2131427836;
        @DimenRes
        public static final int px_386 = 2131427837;
        @DimenRes
        public static final int px_387 = 2131427838;
        @DimenRes
        public static final int px_388 = 2131427839;
        @DimenRes
        public static final int px_389 = 2131427840;
        @DimenRes
        public static final int px_38_sp = 2131428502;
        @DimenRes
        public static final int px_39 = 2131427841;
        @DimenRes
        public static final int px_390 = 2131427842;
        @DimenRes
        public static final int px_391 = 2131427843;
        @DimenRes
        public static final int px_392 = 2131427844;
        @DimenRes
        public static final int px_393 = 2131427845;
        @DimenRes
        public static final int px_394 = 2131427846;
        @DimenRes
        public static final int px_395 = 2131427847;
        @DimenRes
        public static final int px_396 = 2131427848;
        @DimenRes
        public static final int px_397 = 2131427849;
        @DimenRes
        public static final int px_398 = 2131427850;
        @DimenRes
        public static final int px_399 = 2131427851;
        @DimenRes
        public static final int px_4 = 2131427852;
        @DimenRes
        public static final int px_40 = 2131427853;
        @DimenRes
        public static final int px_400 = 2131427854;
        @DimenRes
        public static final int px_401 = 2131427855;
        @DimenRes
        public static final int px_402 = 2131427856;
        @DimenRes
        public static final int px_403 = 2131427857;
        @DimenRes
        public static final int px_404 = 2131427858;
        @DimenRes
        public static final int px_405 = 2131427859;
        @DimenRes
        public static final int px_406 = 2131427860;
        @DimenRes
        public static final int px_407 = 2131427861;
        @DimenRes
        public static final int px_408 = 2131427862;
        @DimenRes
        public static final int px_409 = 2131427863;
        /**
         * The last _sp entry, px_40_sp, is 2131428503. The _sp run covers px_16_sp through
         * px_40_sp in steps of two in the name, which is 13 fields. Their IDs are 2131428491 up to
         * 2131428503 with no gap, and 2131428491 plus 12 is 2131428503.
         */
        @DimenRes
        public static final int px_40_sp = 2131428503;
        @DimenRes
        public static final int px_41 = 2131427864;
        @DimenRes
        public static final int px_410 = 2131427865;
        @DimenRes
        public static final int px_411 = 2131427866;
        @DimenRes
        public static final int px_412 = 2131427867;
        @DimenRes
        public static final int px_413 = 2131427868;
        @DimenRes
        public static final int px_414 = 2131427869;
        @DimenRes
        public static final int px_415 = 2131427870;
        @DimenRes
        public static final int px_416 = 2131427871;
        @DimenRes
        public static final int px_417 = 2131427872;
        @DimenRes
        public static final int px_418 = 2131427873;
        @DimenRes
        public static final int px_419 = 2131427874;
        @DimenRes
        public static final int px_42 = 2131427875;
        @DimenRes
        public static final int px_420 = 2131427876;
        @DimenRes
        public static final int px_421 = 2131427877;
        @DimenRes
        public static final int px_422 = 2131427878;
        @DimenRes
        public static final int px_423 = 2131427879;
        @DimenRes
        public static final int px_424 = 2131427880;
        @DimenRes
        public static final int px_425 = 2131427881;
        @DimenRes
        public static final int px_426 = 2131427882;
        /**
         * px_427 closes the plain run at 2131427883. From px_103 at 2131427524 that spans 360 IDs,
         * one for each of the 360 plain px_ fields in this class. So no two fields here share an
         * ID and the run has no hole. Code that loops over IDs between these two bounds reaches
         * every plain field, but none of the _sp fields, which lie outside that range.
         */
        @DimenRes
        public static final int px_427 = 2131427883;
    }
}
