/*
 * Builds the one kotlinx.serialization JSON setup that the SDK's HTTP layer uses to turn API
 * bodies into domain objects and back. A serializers module maps public domain types to Rest
 * implementation classes: contextual entries cover value types and types whose serializers are
 * looked up explicitly, and polymorphic blocks map the "type" discriminator to a concrete class,
 * often with a fallback for unknown or absent values. A lenient Json instance is built on that
 * module, and a Retrofit converter factory is derived from it on each access. ApiSerialization
 * exposes the same instance and factory to callers.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFareRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonesRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.CommunityRest
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.GeoJsonPointRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.invoice.JourneyBatchInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.VoucherInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest
import com.zalririx.sdk.internal.domains.passmeta.GenericPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import com.zalririx.sdk.internal.domains.user.payment.AdyenPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.BillwerkPlusPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.DatatransPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.MobilePayPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.ImageTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Nova
import com.zalririx.sdk.internal.services.tracking.domain.NovaDVTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.NovaTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Sncb
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Uic918_3TicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.User

import java.net.URL
import java.util.UUID

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * A getter, not a stored value, so each read builds a fresh Retrofit converter from the shared
 * json; bodies are written and read through that Json's module and settings, with request bodies
 * tagged application/json. Because json is only read when the getter runs, it is already
 * initialised by the time any caller gets here.
 */
val converterFactory: Converter.Factory
    get() = json.asConverterFactory("application/json".toMediaType())

// Unknown type discriminators fall back to the deserializers given via defaultDeserializer/default.
@Suppress("UNCHECKED_CAST")
val apiSerializersModule: SerializersModule = kotlinx.serialization.modules.SerializersModule {
    // Contextual entries are what kotlinx.serialization uses for properties marked @Contextual and
    // for explicit getContextual lookups; they are keyed by the exact class, so a property typed
    // by a subclass of one of these types does not pick them up.
    contextual(Instant::class, InstantSerializer)

    // java.util.UUID and java.net.URL come with no generated serializer, so properties of these
    // types can only be encoded or decoded through these two entries.
    contextual(UUID::class, UuidSerializer)

    contextual(URL::class, UrlSerializer)

    // Each INSTANCE is cast to a serializer of the public domain type that serves as the lookup
    // key; these are unchecked generic casts, which is why the module suppresses UNCHECKED_CAST.
    // The cast holds only if the serializer really handles values of that type.
    contextual(Ticket::class, TicketSerializer.INSTANCE as KSerializer<Ticket>)

    contextual(Community::class, CommunityRestSerializer.INSTANCE as KSerializer<Community>)

    contextual(CommunityId::class, CommunityIdSerializer)

    contextual(JourneyCheckoutReason::class, JourneyCheckoutReasonSerializer)

    contextual(NonPTTransportType::class, NonPTTransportTypeSerializer)

    // This contextual entry serves @Contextual PaymentProfile properties; properties typed as
    // PaymentProfile without that marker go through the polymorphic PaymentProfile block further
    // down instead.
    contextual(PaymentProfile::class, PaymentProfileRestSerializer.INSTANCE as KSerializer<PaymentProfile>)

    contextual(PaymentProfileId::class, PaymentProfileIdRestSerializer.INSTANCE as KSerializer<PaymentProfileId>)

    contextual(BillingAccount::class, BillingAccountRestSerializer.INSTANCE as KSerializer<BillingAccount>)

    contextual(Tag::class, TagRestSerializer.INSTANCE as KSerializer<Tag>)

    contextual(PaymentProfileName::class, PaymentProfileNameRestSerializer.INSTANCE as KSerializer<PaymentProfileName>)

    contextual(BillingAccountName::class, BillingAccountNameRestSerializer.INSTANCE as KSerializer<BillingAccountName>)

    contextual(Zone::class, ZoneSerializer.INSTANCE as KSerializer<Zone>)

    contextual(TariffId::class, TariffIdRestSerializer.INSTANCE as KSerializer<TariffId>)

    contextual(UserClientOption::class, UserClientOptionRestSerializer.INSTANCE as KSerializer<UserClientOption>)

    contextual(Transaction.Status::class, TransactionStatusSerializer)
    // Registers PaymentProfileExpiry handling by wrapping the generated serializer of
    // PaymentMethodExpiryRest in DelegatingSerializer, cast to the domain type like the entries
    // above.
    contextual(PaymentMethodExpiry::class, DelegatingSerializer(PaymentMethodExpiryRest.serializer()) as KSerializer<PaymentMethodExpiry>)

    // StationRest is both the only subclass and the fallback, so any Station decodes to
    // StationRest whatever its discriminator, including none; the defaultDeserializer lambda
    // receives the discriminator value, or null when the key is absent.
    polymorphic(Station::class) {
        subclass(StationRest::class, StationRest.serializer())
        defaultDeserializer { StationRest.serializer() }
    }

    polymorphic(Tariff::class) {
        // Fully qualified because a different TariffRest, from the json.pass package, is imported
        // and registered under SwissPassTravelcard. Tariff has no registered subclasses, so every
        // Tariff is decoded through this fallback.
        defaultDeserializer { com.zalririx.sdk.internal.domains.pass.tariff.TariffRest.serializer() }
    }

    // InvoiceTransactionRest is the only subclass whose discriminator is matched; any other value
    // goes to the fallback.
    polymorphic(Transaction::class) {
        subclass(InvoiceTransactionRest::class, InvoiceTransactionRest.serializer())
        defaultDeserializer { NothingSerializer() }
    }

    // PaymentProfile has no subclasses here, so decoding always goes through PaymentProfileRest
    // whatever the discriminator says.
    polymorphic(PaymentProfile::class) {
        defaultDeserializer { PaymentProfileRest.serializer() }
    }

    polymorphic(Community::class) {
        subclass(CommunityRest::class, CommunityRest.serializer())
        defaultDeserializer { CommunityRest.serializer() }
    }

    // The discriminator is matched against each subclass's serial name, which is its @SerialName
    // or else its qualified class name, so renaming one of these classes without a @SerialName
    // changes the value it is looked up by.
    polymorphic(InvoiceItem::class) {
        subclass(JourneyBatchInvoiceItemRest::class, JourneyBatchInvoiceItemRest.serializer())
        subclass(JourneyInvoiceItemRest::class, JourneyInvoiceItemRest.serializer())
        subclass(JourneyCorrectionInvoiceItemRest::class, JourneyCorrectionInvoiceItemRest.serializer())
        subclass(VoucherInvoiceItemRest::class, VoucherInvoiceItemRest.serializer())

        defaultDeserializer { NothingSerializer() }
    }

    // Only the PaymentMethod subclasses are listed here; the fallback for this base is set in a
    // separate PaymentMethod block below, and the builder merges both blocks under the same base
    // class.
    polymorphic(PaymentMethod::class) {
        subclass(AmericanExpressPaymentMethodRest::class, AmericanExpressPaymentMethodRest.serializer())
        subclass(BancontactPaymentMethodRest::class, BancontactPaymentMethodRest.serializer())
        subclass(ByjunoPaymentMethodRest::class, ByjunoPaymentMethodRest.serializer())
        subclass(EasyPayPaymentMethodRest::class, EasyPayPaymentMethodRest.serializer())
        subclass(KlarnaPaymentMethodRest::class, KlarnaPaymentMethodRest.serializer())
        subclass(MasterCardPaymentMethodRest::class, MasterCardPaymentMethodRest.serializer())
        subclass(PayPalPaymentMethodRest::class, PayPalPaymentMethodRest.serializer())
        subclass(PostFinancePaymentMethodRest::class, PostFinancePaymentMethodRest.serializer())
        subclass(RekaPaymentMethodRest::class, RekaPaymentMethodRest.serializer())
        subclass(SepaLastschriftPaymentMethodRest::class, SepaLastschriftPaymentMethodRest.serializer())
        subclass(TwintPaymentMethodRest::class, TwintPaymentMethodRest.serializer())
        subclass(VisaPaymentMethodRest::class, VisaPaymentMethodRest.serializer())
        subclass(GooglePayPaymentMethodRest::class, GooglePayPaymentMethodRest.serializer())
        subclass(ApplePayPaymentMethodRest::class, ApplePayPaymentMethodRest.serializer())
        subclass(MobilePayPaymentMethodRest::class, MobilePayPaymentMethodRest.serializer())
        subclass(DankortPaymentMethodRest::class, DankortPaymentMethodRest.serializer())
        subclass(ChinaUnionPayPaymentMethodRest::class, ChinaUnionPayPaymentMethodRest.serializer())
        subclass(JcbPaymentMethodRest::class, JcbPaymentMethodRest.serializer())
    }

    // Legs are told apart by discriminator into public-transport and non-public-transport Rest
    // classes; a leg with any other type falls through to the fallback.
    polymorphic(JourneyLeg::class) {
        subclass(JourneyPTLegRest::class, JourneyPTLegRest.serializer())
        subclass(JourneyNonPTLegRest::class, JourneyNonPTLegRest.serializer())
        defaultDeserializer { NothingSerializer() }
    }
    // Like Tariff, JourneyV3 has only a fallback, so every journey decodes as JourneyV3Rest.
    polymorphic(JourneyV3::class) {
        defaultDeserializer { JourneyV3Rest.serializer() }
    }
    // The concrete pass classes are nested in JourneyV3Rest, so the discriminator names for pass
    // variants inside a journey come from those nested classes, not from the standalone PassRest
    // classes below.
    polymorphic(JourneyV3.Pass::class) {
        subclass(JourneyV3Rest.Pass.Tariff::class, JourneyV3Rest.Pass.Tariff.serializer())
        subclass(JourneyV3Rest.Pass.Zones::class, JourneyV3Rest.Pass.Zones.serializer())
        subclass(JourneyV3Rest.Pass.HalfFare::class, JourneyV3Rest.Pass.HalfFare.serializer())
        subclass(JourneyV3Rest.Pass.SwissPass::class, JourneyV3Rest.Pass.SwissPass.serializer())
        subclass(JourneyV3Rest.Pass.Generic::class, JourneyV3Rest.Pass.Generic.serializer())
        subclass(JourneyV3Rest.Pass.VvvCard::class, JourneyV3Rest.Pass.VvvCard.serializer())

        defaultDeserializer { NothingSerializer() }
    }
    // The base here is the Rest class itself, not a domain interface; the default lambda plays the
    // same role as defaultDeserializer and maps any unmatched or missing type to
    // UnknownPassTypeRest.
    polymorphic(PassRest::class) {
        subclass(TariffPassRest::class, TariffPassRest.serializer())
        subclass(ZonePassRest::class, ZonePassRest.serializer())
        subclass(HalfFarePassRest::class, HalfFarePassRest.serializer())
        subclass(SwissPassRest::class, SwissPassRest.serializer())
        subclass(GenericPassRest::class, GenericPassRest.serializer())
        subclass(VvvCardPassRest::class, VvvCardPassRest.serializer())

        default { UnknownPassTypeRest.serializer() }
    }
    // UnknownRest is both a named subclass and the fallback, so a travelcard with an unrecognised
    // type still decodes and can be encoded again under UnknownRest's own serial name.
    polymorphic(SwissPassTravelcard::class) {
        subclass(HalfFareRest::class, HalfFareRest.serializer())
        subclass(TariffRest::class, TariffRest.serializer())
        subclass(ZonesRest::class, ZonesRest.serializer())
        subclass(UnknownRest::class, UnknownRest.serializer())

        defaultDeserializer { UnknownRest.serializer() }
    }

    // Two subclass serial names must not collide within one base; registering a duplicate name
    // under TicketData makes the module fail when it is built.
    polymorphic(TicketData::class) {
        subclass(ImageTicketDataRest::class, ImageTicketDataRest.serializer())
        subclass(NovaDVTicketDataRest::class, NovaDVTicketDataRest.serializer())
        subclass(NovaTicketDataRest::class, NovaTicketDataRest.serializer())
        subclass(StringCodeTicketDataRest::class, StringCodeTicketDataRest.serializer())
        subclass(Uic918_3TicketDataRest::class, Uic918_3TicketDataRest.serializer())

        defaultDeserializer { NothingSerializer() }
    }

    // Unlike most bases here, unknown AdditionalInfo types fall back to Empty, a concrete
    // registered subclass.
    polymorphic(AdditionalInfo::class) {
        subclass(Empty::class, Empty.serializer())
        subclass(StringCode::class, StringCode.serializer())
        subclass(NovaPt::class, NovaPt.serializer())
        subclass(Nova::class, Nova.serializer())
        subclass(Sncb::class, Sncb.serializer())

        defaultDeserializer { Empty.serializer() }
    }

    // TravelToken, Traveller, GeoJsonPoint and the create and update companion types have no
    // fallback, so a discriminator outside their lists makes kotlinx.serialization throw a
    // SerializationException while decoding.
    polymorphic(TravelToken::class) {
        subclass(BarcodeRest::class, BarcodeRest.serializer())
        subclass(ImageRest::class, ImageRest.serializer())
        subclass(StringCodeRest::class, StringCodeRest.serializer())
    }

    polymorphic(Traveller::class) {
        subclass(User::class, User.serializer())
        subclass(Human::class, Human.serializer())
        subclass(Bike::class, Bike.serializer())
        subclass(Dog::class, Dog.serializer())
    }

    // subclass with only a class uses the reified serializer of that class, so every event type
    // listed here has to be @Serializable; a new event type has to be added here before it can be
    // encoded polymorphically as a TrackingEvent.
    polymorphic(
        TrackingEvent::class,
    ) {
        subclass(WarningEvent::class)
        subclass(CheckoutEvent::class)
        subclass(CloseEvent::class)
        subclass(TicketOpenedEvent::class)
        subclass(TicketClosedEvent::class)
        subclass(PositionEvent::class)
        subclass(ActivityEvent::class)
        subclass(BeaconScanEvent::class)
        subclass(SyncFailureEvent::class)
        subclass(HeartbeatEvent::class)
        subclass(PowerEvent::class)
        subclass(LifeCycleEvent::class)
        subclass(ConnectivityEvent::class)
        subclass(ClockInfoEvent::class)
        subclass(DataEvent::class)
        subclass(MotionDataEvent::class)
        subclass(BluetoothStatusEvent::class)

        defaultDeserializer { NothingSerializer() }
    }

    // Draft subclasses are nested in the public PaymentMethodDraft type and registered with their
    // own generated serializers; there is no fallback, so only the listed draft kinds are
    // accepted.
    polymorphic(PaymentMethodDraft::class) {
        subclass(PaymentMethodDraft.Byjuno::class)
        subclass(PaymentMethodDraft.Visa::class)
        subclass(PaymentMethodDraft.EasyPay::class)
        subclass(PaymentMethodDraft.PostFinance::class)
        subclass(PaymentMethodDraft.SepaLastschrift::class)
        subclass(PaymentMethodDraft.Twint::class)
        subclass(PaymentMethodDraft.PayPal::class)
        subclass(PaymentMethodDraft.Klarna::class)
        subclass(PaymentMethodDraft.AmericanExpress::class)
        subclass(PaymentMethodDraft.Bancontact::class)
        subclass(PaymentMethodDraft.MasterCard::class)
        subclass(PaymentMethodDraft.Reka::class)
        subclass(PaymentMethodDraft.Visa::class)
        subclass(PaymentMethodDraft.ApplePay::class)
        subclass(PaymentMethodDraft.GooglePay::class)
        subclass(PaymentMethodDraft.MobilePay::class)
        subclass(PaymentMethodDraft.Dankort::class)
        subclass(PaymentMethodDraft.ChinaUnionPay::class)
        subclass(PaymentMethodDraft.Jcb::class)
    }

    polymorphic(GeoJsonPoint::class) {
        subclass(GeoJsonPointRest::class, GeoJsonPointRest.serializer())
    }

    // Provider Rest classes are registered by class only, so their discriminator values come from
    // their own serial names.
    polymorphic(PaymentProvider::class) {
        subclass(AdyenPaymentProviderRest::class)
        subclass(DatatransPaymentProviderRest::class)
        subclass(MobilePayPaymentProviderRest::class)
        subclass(BillwerkPlusPaymentProviderRest::class)
        defaultDeserializer { NothingSerializer() }
    }

    // A base class can have only one default deserializer in a module; a second, different default
    // for PaymentMethod, for example one added to the earlier block, makes the module throw when
    // it is built.
    polymorphic(PaymentMethod::class) {
        defaultDeserializer { NothingSerializer() }
    }

    // PassMeta and the PassInfo block below list the same six pass kinds through parallel Rest
    // classes, so a new pass kind needs an entry in both.
    polymorphic(PassMeta::class) {
        subclass(ZonesPassMetaRest::class)
        subclass(TariffPassMetaRest::class)
        subclass(VvvCardPassMetaRest::class)
        subclass(HalfFarePassMetaRest::class)
        subclass(GenericPassMetaRest::class)
        subclass(SwissPassMetaRest::class)

        defaultDeserializer { NothingSerializer() }
    }

    polymorphic(PassInfo::class) {
        subclass(ZonePassInfoRest::class)
        subclass(TariffPassInfoRest::class)
        subclass(VvvCardPassInfoRest::class)
        subclass(HalfFarePassInfoRest::class)
        subclass(GenericPassInfoRest::class)
        subclass(SwissPassInfoRest::class)

        defaultDeserializer { NothingSerializer() }
    }

    // Companions of an unknown kind decode to CompanionRest.UnknownType instead of failing, while
    // the create and update variants below have no such fallback.
    polymorphic(CompanionRest::class) {
        subclass(CompanionRest.Human::class)
        subclass(CompanionRest.Dog::class)
        subclass(CompanionRest.Bike::class)

        default { CompanionRest.UnknownType.serializer() }
    }

    polymorphic(CreateCompanionRest::class) {
        subclass(CreateCompanionRest.Human::class)
        subclass(CreateCompanionRest.Dog::class)
        subclass(CreateCompanionRest.Bike::class)
    }

    polymorphic(UpdateCompanionRest::class) {
        subclass(UpdateCompanionRest.Human::class)
        subclass(UpdateCompanionRest.Dog::class)
        subclass(UpdateCompanionRest.Bike::class)
    }
}

/**
 * Top-level properties in one file are initialised top to bottom, so this must stay below
 * apiSerializersModule; placed above it, the module would still be null when this Json is built.
 */
val json: Json = kotlinx.serialization.json.Json {
    // Fields in a response that no model declares are skipped instead of failing the decode, so
    // the server can add fields without breaking older SDK builds.
    ignoreUnknownKeys = true
    // Null properties are left out when encoding, and when decoding, a missing key for a nullable
    // property with no default value is read as null. The class discriminator is not set here, so
    // polymorphic values use the library's default "type" key.
    explicitNulls = false
    serializersModule = apiSerializersModule
}

/**
 * The serialization setup above under the name its callers use.
 */
object ApiSerialization {
    /**
     * Fully qualified because a plain json inside this object would resolve to this property
     * itself and recurse without end.
     */
    val json: Json
        get() = com.zalririx.sdk.internal.json

    /**
     * Returns the same shared Json instance as the json property, not a copy with its own
     * settings.
     */
    fun format(): Json = json

    /**
     * Reads the top-level getter, so each call builds a new converter factory around the shared
     * json.
     */
    fun converterFactory(): Converter.Factory = com.zalririx.sdk.internal.converterFactory
}
