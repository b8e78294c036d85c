/*
 * Shows the details of one chosen trip: a map of its legs, a header card for the first leg, a list
 * of the remaining legs and a destination card, and it leads on to line details, line messages and
 * ticket purchase. onCreate copies the navigation arguments into currentTrip, originLocation and
 * destinationLocation, starts a performance trace and requests prices. onViewCreated then flags
 * same-stop transfers, builds the views and stops the trace. setupView asks for the map
 * asynchronously and fills the header with either a service or a walk layout, and a posted task
 * later fills the RecyclerView with every leg except a leading timed leg. onMessageUpdate repeats
 * that removal so that adapter positions point at the right legs.
 */
package com.android.losanna.ui.trip_detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTripDetailBinding
import com.android.losanna.databinding.TripDetailTripStepItemBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.FirebaseInstallationManager
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.LocationResult
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.model.prices.request.Prices
import com.android.losanna.model.trips.SearchCriteria
import com.android.losanna.model.trips.TimedLeg
import com.android.losanna.model.trips.Trip
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.buy_ticket.SelectSubscriptionBottomSheetFragment
import com.android.losanna.ui.buy_ticket.SubscriptionBottomSheetInterface
import com.android.losanna.ui.buy_ticket.SwissPassBottomSheetInterface
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.ui.view_models.PricesViewModel
import com.android.losanna.utils.BitmapFromVector
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager
import com.android.losanna.utils.convertStopPlaceReftoParentCode
import com.android.losanna.utils.createDrawableFromView
import com.android.losanna.utils.decodePolyLines
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Receives leg clicks and message updates from TripStepsAdapter rows, and the chosen reduction
 * from SelectSubscriptionBottomSheetFragment, which is given this fragment as its callback.
 */
class TripDetailFragment : Fragment(), TripStepsAdapter.onServiceClick, SubscriptionBottomSheetInterface,
    SwissPassBottomSheetInterface {

    /**
     * Inflated on first access and kept for the fragment's whole life, so onCreateView returns the
     * same root view each time it is called.
     */
    private val binding : FragmentTripDetailBinding by lazy { FragmentTripDetailBinding.inflate(layoutInflater) }
    private val args: TripDetailFragmentArgs by navArgs()
    /**
     * These three lateinit fields are set in onCreate from the navigation arguments. Every later
     * method reads them, so none of those methods may run before onCreate.
     */
    private lateinit var currentTrip: Trip
    private lateinit var originLocation: LocationResult
    private lateinit var destinationLocation: LocationResult
    /**
     * 24-hour hours and minutes, for example 14:05.
     */
    private val formatters = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Filled by setupView from the trip's epoch-second times, and left null when the trip has no
     * such time.
     */
    private var startTime : LocalDateTime? = null
    private var endTime : LocalDateTime? = null
    private var geoUtils : GeoUtils? = null
    /**
     * pricesViewModel is scoped to this fragment, while bigViewModel is shared by every fragment
     * of the activity, so the offer reset done here is seen by the ticket screens.
     */
    private val pricesViewModel: PricesViewModel by viewModels()
    private val bigViewModel: BigViewModel by activityViewModels()


    /**
     * A new random id is made on each onCreate and attached to the trace as an attribute.
     */
    private lateinit var sessionId: String
    private val flowType = "D"

    /**
     * Attribute keys for the performance trace, paired with flowType, sessionId and the
     * installation id.
     */
    private val flowTypeKey = "flowType"
    private val sessionIdKey = "sessionId"
    private val pseudoIdKey = "pseudoId"

    /**
     * Stays null when no installation id is available, so the later start and stop calls through
     * ?. do nothing.
     */
    private var getTripDetailsResult: Trace? = null

    /**
     * Logs an analytics event each time the details sheet settles in the collapsed state.
     * Expanding the sheet or sliding it logs nothing.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Check if the collapsed state did change
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ITINERARIES_ITINERARYDETAILS)

            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object{
        const val TAG = "TripDetailFragment"

        // Delay before the trip steps list is filled
        const val delay = 0L     // milliseconds
    }

    /**
     * The trace starts first so that it covers reading the arguments and sending the price
     * request. setupObserver reads currentTrip, so it has to come after the assignment above it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProbesOnCreate()
        currentTrip = args.trip
        originLocation = args.originGeo
        destinationLocation = args.destinationGeo
        geoUtils = GeoUtils(this, false)
        setupObserver()
    }

    /**
     * Starts the trace only when an installation id exists, and tags it with the flow type, the
     * session id and that id.
     */
    private fun initProbesOnCreate() {
        sessionId = UUID.randomUUID().toString()
        val pseudoId = FirebaseInstallationManager.firebaseInstallationId

        if (pseudoId != null) {

            // Get the traces
            getTripDetailsResult = FirebasePerformance.getInstance().newTrace("getTripDetailsResult")
            getTripDetailsResult?.putAttribute(flowTypeKey, flowType)
            getTripDetailsResult?.putAttribute(sessionIdKey, sessionId)
            getTripDetailsResult?.putAttribute(pseudoIdKey, pseudoId)

            // Start the trace
            getTripDetailsResult?.start()
        }
    }


    /**
     * The binding is lazy, so inflation happens here on first use.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupView so that changeQuai is already set on the legs when they are handed
        // to TripStepsAdapter.
        checkChangeQuai()

        setupView()

        // Stops the trace once the header and list posting are done. Map drawing happens later in
        // callback and is not timed.
        getTripDetailsResult?.stop()

    }

    /**
     * Cancels the list fill that setupView's walk branch posts on rvTripSteps, if it has not run
     * yet.
     */
    override fun onPause() {
        super.onPause()
        // Remove the delayed runnable if it is still pending
        binding.rvTripSteps.removeCallbacks(tripsStepsRunnable)
    }

    /**
     * Runs when the map is ready. For each leg it decodes the encoded polyline, draws it in the
     * line colour (dotted for legs without a timed part), puts a line badge marker at the middle
     * point and a dot at the first point, and adds every point to one bounds box. The destination
     * gets a default marker. At the end the camera is fitted to that box.
     */
    private val callback = OnMapReadyCallback { googleMap ->

        val points = currentTrip.trip?.tripLegs

        // Each dash and each gap is 20 px long. The pattern starts with a gap.
        val PATTERN_GAP_LENGTH_PX = 20
        val DOT: PatternItem = Dash(PATTERN_GAP_LENGTH_PX.toFloat())
        val GAP: PatternItem = Gap(PATTERN_GAP_LENGTH_PX.toFloat())

        // Create a picture appropriate pattern for the polyline.
        val PATTERN_POLYLINE_DOTTED = listOf(GAP, DOT)

        // LatLngBounds.Builder.build throws when no point was included, so hasBoundsPoint guards
        // the camera move.
        val builder = LatLngBounds.Builder()
        var hasBoundsPoint = false

        googleMap.addMarker(MarkerOptions().position(
            LatLng(destinationLocation.latitude, destinationLocation.longitude)))
        if (points != null) {
            for (point in points) {
                // A new service_logo view is inflated for every leg, because each one is turned
                // into its own marker bitmap.
                val lineIcon = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.service_logo, null)
                val lineIconImageView: ImageView = lineIcon.findViewById(R.id.iv_service_logo)
                val lineNameTextView: TextView = lineIcon.findViewById(R.id.textViewLineName)

                // Legs without a timed part keep the default black and an empty mode.
                var lineColor = "#000000"
                var mode = ""
                // draw polylines
                val points : String
                // A timed leg gives both the geometry and the badge text, colours and icon. A
                // transfer leg gives only the geometry.
                if (point.timedLeg != null) {
                    points = point.timedLeg.legGeometry.points ?: ""

                    val color = point.timedLeg.service.service?.lineColor
                    if (color != null) lineColor = color

                    point.timedLeg.service.service?.textColor?.let {
                        safeParseColor(it)?.let { parsed -> lineNameTextView.setTextColor(parsed) }
                    }

                    // safeParseColor returns null for a colour it cannot parse, and in that case
                    // the badge keeps its layout background.
                    if (lineColor.isNotEmpty()) {
                        safeParseColor(lineColor)?.let { lineNameTextView.setBackgroundColor(it) }
                    }

                    lineNameTextView.text = point.timedLeg.service.service?.publishedLineName

                    val newMode = point.timedLeg.service.service?.mode
                    newMode?.let { mode = newMode }

                    lineIconImageView.setImageResource(getTransportationIcon(mode))

                } else {
                    points = point.transferLeg?.legGeometry?.points ?: ""
                }

                // A leg with an empty geometry string draws no polyline and no markers.
                if (points.isNotEmpty()) {

                    val coordsArray = ArrayList<LatLng>()     // array with the points to draw the polyline
                    val coords = decodePolyLines(points)      // list of coords of the trip
                    // Each decoded point goes into this leg's polyline and also into the bounds
                    // shared by all legs.
                    if (coords != null) {
                        for (coord in coords) {
                            coordsArray.add(LatLng(coord.latitude, coord.longitude))
                            builder.include(
                                LatLng(
                                    coord.latitude,
                                    coord.longitude
                                )
                            )     //this line add the coordinate for the google maps camera zoom
                            hasBoundsPoint = true
                        }
                    }
                    val routePolyLineOpts = com.google.android.gms.maps.model.PolylineOptions()
                        .addAll(coordsArray)
                        .color(safeParseColor(lineColor) ?: Color.BLACK)
                        .width(8f)
                    // Only legs without a timed part, which are transfers, get the dotted pattern.
                    if (point.timedLeg == null){
                        routePolyLineOpts.pattern(PATTERN_POLYLINE_DOTTED)
                    }
                    // After the polyline, the badge marker goes at index size/2 (with 9 points
                    // that is index 4) and the start dot at index 0.
                    googleMap.addPolyline(routePolyLineOpts)

                    // waypoint line marker
                    googleMap.addMarker(MarkerOptions().position(
                        LatLng(coordsArray[coordsArray.size / 2].latitude,
                            coordsArray[coordsArray.size / 2].longitude))
                        .icon(createDrawableFromView(requireContext(), lineIcon)?.let {
                            BitmapDescriptorFactory.fromBitmap(
                                it
                            )
                        }))

                    // waypoint start marker
                    googleMap.addMarker(MarkerOptions().position(
                        LatLng(coordsArray[0].latitude,
                            coordsArray[0].longitude))
                        .icon(BitmapFromVector(requireContext(), R.drawable.ic_ellipse_travelplanner)))
                }

            }
        }
        if (hasBoundsPoint) {
            val bounds = builder.build()
            // 50 px of padding is kept between the route bounds and the map edges.
            val padding = 50
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            googleMap.animateCamera(cu)
        }
    }

    /**
     * Builds the static parts of the screen: the map request, the trip times, the bottom sheet,
     * the back button, the destination card and the header. Then it hands the list fill to a
     * posted task.
     */
    private fun setupView() {

        val mapFragment = childFragmentManager.findFragmentById(R.id.tripdetailMap) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)

        // startTime and endTime are Unix seconds. They are converted in the device's time zone, so
        // the HH:mm shown follows the phone's zone.
        startTime = currentTrip.trip?.startTime?.let {
            Instant.ofEpochSecond(it.toLong())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }

        endTime = currentTrip.trip?.endTime?.let {
            Instant.ofEpochSecond(it.toLong())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }

        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.bottomSheetTripDetail)
        // Removing before adding keeps the sheet callback registered only once if setupView runs
        // again. Setting the sheet to expanded does not fire the collapsed event.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.imageViewBack.setOnClickListener {
            // Puts noChangeFilter=true in the previous back-stack entry's saved state before
            // popping, so that screen finds the flag when it resumes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("noChangeFilter", true)
            findNavController().popBackStack()
        }

        // last() needs at least one leg, as do the first() calls further down.
        val lastLeg = currentTrip.trip?.tripLegs?.toMutableList()?.last()

        Log.d("LAST_TRIP", lastLeg?.legType.toString())

        // The destination card text is filled only when the trip ends with a transfer leg. The
        // list task shows or hides the card on the same condition.
        if (lastLeg?.legType == "transferLeg") {
            binding.tripDetailLastStepItem.textViewDestinationItemStartHour.text = endTime?.format(formatters)
            binding.tripDetailLastStepItem.tvDestination.text = destinationLocation.locationName
            val lineColor = currentTrip.trip?.tripLegs?.last()?.timedLeg?.legAlight?.estimatedQuay
            if (lineColor != null) {
                binding.tripDetailLastStepItem.captionBinary.visibility = if (lineColor?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // The quay label turns red when the estimated value differs from the planned one.
                binding.tripDetailLastStepItem.captionBinary.text = requireContext().getString(R.string.VOIE, lineColor)
                if (lineColor != currentTrip.trip?.tripLegs?.last()?.timedLeg?.legAlight?.plannedQuay) {
                    binding.tripDetailLastStepItem.captionBinary.setTextColor(requireContext().getColor(R.color.tl_danger_red))
                }
            }
        }


        // A timed first leg gets the service header card. Otherwise the walk header is shown and
        // the list fill is posted on rvTripSteps. The service branch posts its own list fill.
        val firstLeg = currentTrip.trip?.tripLegs?.first()?.timedLeg
        if(firstLeg != null) {
            setupServiceTripStep(firstLeg)
        } else {
            setupWalkTripStep()
            binding.rvTripSteps.postDelayed(tripsStepsRunnable, delay)
        }



    }

    /**
     * Builds a price request from the booking segments. It passes techId only for a logged-in user
     * and null otherwise, then asks pricesViewModel to fetch the prices.
     */
    private fun setupObserver() {
        val isUserLogged = UserManagerTL.isUserLogged()
        val techId= if(isUserLogged) UserManagerTL.getUserTL()?.techId else null
        val novaBookingDetails= currentTrip.novaBookingDetails

        val prices: Prices = SearchCriteria.pricesSearchCriteria(novaBookingDetails?.segments, techId)
        pricesViewModel.getPrices(prices)
    }


    /**
     * Fills the list with the trip's legs, minus a leading timed leg that the header already
     * shows. For legs [transfer, timed, transfer] the adapter gets all three; for [timed,
     * transfer] it gets only the transfer.
     */
    private val tripsStepsRunnable = Runnable {

        val rvTripSteps = binding.rvTripSteps

        val remainingTripSteps = currentTrip.trip?.tripLegs?.toMutableList()
        val isFirstLegTimed = remainingTripSteps?.first()?.timedLeg != null
        if (isFirstLegTimed) {
            remainingTripSteps?.removeAt(0)
        }

        // One span, so the grid lays out as a single vertical column.
        rvTripSteps.layoutManager = GridLayoutManager(requireContext(), 1)
        rvTripSteps.adapter = remainingTripSteps?.let { TripStepsAdapter(it, this) }
        val lastLeg = currentTrip.trip?.tripLegs?.toMutableList()?.last()

        // The placeholder shimmer stops only once the adapter is set.
        binding.shimmerViewContainer.stopShimmer()
        binding.shimmerViewContainer.visibility = View.GONE

        // INVISIBLE, unlike GONE, keeps the card's space in the layout.
        binding.tripDetailLastStepItem.cvDestination.visibility = if(lastLeg?.legType == "transferLeg") View.VISIBLE else View.INVISIBLE

    }

    /**
     * Walks the inner legs, indices 1 to size-2. A transfer leg between two timed legs is flagged
     * with changeQuai when its start and end stops map to the same parent code. For [timed,
     * transfer, timed] only index 1 is checked, and with fewer than three legs the loop does
     * nothing. Two null codes also compare equal, so a transfer missing both stop refs is flagged
     * too.
     */
    private fun checkChangeQuai() {

        val tripLegs = currentTrip.trip?.tripLegs

        if (tripLegs != null) {
            for (i in 1 until tripLegs.size - 1) {
                val leg = tripLegs[i]
                val prevLeg = tripLegs[i - 1]
                val nextLeg = tripLegs[i + 1]

                if (leg.legType == "transferLeg" && prevLeg.legType == "timedLeg" && nextLeg.legType == "timedLeg") {
                    val legStartParentCode = leg.transferLeg?.legStart?.stopPlaceRef?.let { convertStopPlaceReftoParentCode(it) }
                    val legEndParentCode = leg.transferLeg?.legEnd?.stopPlaceRef?.let { convertStopPlaceReftoParentCode(it) }
                    if (legStartParentCode == legEndParentCode) {
                        leg.transferLeg?.changeQuai = true
                    }
                }
            }
        }

    }


    /**
     * Shows the walk header and hides the service header, filling it with the start label, the
     * origin name and the trip's start and end times.
     */
    private fun setupWalkTripStep() {
        // display walk step because the first leg is not a timed one (that means is a walk step)
        binding.rlServiceItem.visibility = View.GONE
        binding.rlWalkItem.visibility = View.VISIBLE
        //find the staring location

        binding.textViewStartingLocationNameWalk.text = "${context?.resources?.getString(R.string.TRAVEL_PLANNER_STARTLOCATION)}" + " " + destinationLocation.locationName
        binding.textViewItemStartLocationNameWalk.text = originLocation.locationName
        binding.textViewTripStartStopHoursWalk.text = startTime?.format(formatters)+ " - " + endTime?.format(formatters)
        binding.textViewDepartureItemStartHourWalk.text = startTime?.format(formatters)

    }

    /**
     * Fills the service header from the trip's first leg, read again from currentTrip. The passed
     * firstLeg is used only for the line badge. If that first leg has no timed part, the walk
     * header is filled instead. Either way, the list fill is then posted on the main looper.
     */
    private fun setupServiceTripStep(firstLeg: TimedLeg) {

        val firstLeg2 = currentTrip.trip?.tripLegs?.first()?.timedLeg
        if(firstLeg2 != null) {

            binding.rlServiceItem.visibility = View.VISIBLE
            binding.rlWalkItem.visibility = View.GONE

            binding.textViewStartingLocationName.text = "${context?.resources?.getString(R.string.TRAVEL_PLANNER_STARTLOCATION)}" + " " + destinationLocation.locationName

            binding.textViewItemStartLocationName.text = firstLeg2.legBoard.stopPlaceName
            binding.textViewDirectionName.text = firstLeg2.service.destinationText
            val bindingQuay = firstLeg2.legBoard.estimatededQuay
            // The board quay label uses VOIE for rail legs and QUAI for other modes. It is hidden
            // when the quay is empty and turns red when the estimated value differs from the
            // planned one.
            bindingQuay?.let { quay ->
                binding.tvEntranceBinary.visibility = if (quay.isNotEmpty()) View.VISIBLE else View.GONE
                if (firstLeg2.transferMode == "rail") {
                    binding.tvEntranceBinary.text = requireContext().getString(R.string.VOIE, quay)
                } else {
                    binding.tvEntranceBinary.text = requireContext().getString(R.string.QUAI, quay)
                }
                if (bindingQuay != firstLeg2.legBoard.plannedQuay) {
                    binding.tvEntranceBinary.setTextColor(requireContext().getColor(R.color.tl_danger_red))
                }
            }

            binding.textViewItemArrivalLocationName.text = firstLeg2.legAlight.stopPlaceName
            binding.textViewTripStartStopHours.text = startTime?.format(formatters) +" - "+ endTime?.format(formatters)

            // The header shows timetabled times. Delays appear next to them as separate labels.
            val departureStartTime = firstLeg2.legBoard.serviceDeparture?.timetabledTime?.let {
                Instant.ofEpochSecond(it.toLong()).atZone(ZoneId.systemDefault()).toLocalDateTime().format(formatters)
            }

            binding.textViewDepartureItemStartHour.text = departureStartTime
            binding.textViewItemEndHour.text = firstLeg2.legAlight.serviceArrival.timetabledTime?.let {
                Instant.ofEpochSecond(it.toLong()).atZone(ZoneId.systemDefault()).toLocalDateTime().format(formatters)
            }

            // A delay text such as "3" shows as "3 min". With no text the label keeps its layout
            // visibility.
            firstLeg2.legBoard.serviceDeparture?.departureDelayText?.let {
                if (!it.isNullOrEmpty()) {
                    binding.textViewDepartureStartDelay.text = "$it min"
                    binding.textViewDepartureStartDelay.visibility = View.VISIBLE
                }
            }

            firstLeg2.legAlight.serviceArrival?.arrivalDelayText?.let {
                if (!it.isNullOrEmpty()) {
                    binding.textViewArrivalDelay.text = "$it min"
                    binding.textViewArrivalDelay.visibility = View.VISIBLE
                }
            }

            val service = firstLeg.service.service
            if(service != null) {
                val lineNameTextView = binding.textViewLineName

                // The badge text colour falls back to white when it cannot be parsed. A funicular
                // badge is made invisible only when the line colour parses.
                val line = service.convertToLine()
                lineNameTextView.text = line.lineName
                val textColor = safeParseColor(line.textColor)
                if (textColor != null) {
                    lineNameTextView.setTextColor(textColor)
                } else {
                    lineNameTextView.setTextColor(Color.WHITE)
                }
                val lineColor = safeParseColor(line.lineColor)
                if (lineColor != null) {
                    lineNameTextView.setBackgroundColor(lineColor)
                    if (isFunicular(line.mode ?: ""))
                        lineNameTextView.visibility = View.INVISIBLE
                }
            }

            val myFirstLeg = currentTrip.trip?.tripLegs?.first()
            val firstLegMode = myFirstLeg?.timedLeg?.service?.service?.mode
            firstLegMode?.let { mode ->
                binding.ivServiceLogo.setImageResource(getTransportationIcon(mode))
            }

            // Tapping the header sends the first leg's id down the same path as a tap on an
            // adapter row.
            binding.rlServiceItem.setOnClickListener {
                myFirstLeg?.legId?.let { legId ->
                    onServiceClick(legId)
                }
            }

            // Position 0 with a null binding means the first leg of the full trip, whose message
            // icon sits in the header.
            onMessageUpdate(0, null)

        }else{
            binding.rlServiceItem.visibility = View.GONE
            binding.rlWalkItem.visibility = View.VISIBLE

            binding.textViewStartingLocationNameWalk.text = "${context?.resources?.getString(R.string.TRAVEL_PLANNER_STARTLOCATION)}" + " " + destinationLocation.locationName
            binding.textViewItemStartLocationNameWalk.text = originLocation.locationName
            binding.textViewTripStartStopHoursWalk.text = startTime?.format(formatters)+ " - " + endTime?.format(formatters)
            binding.textViewDepartureItemStartHourWalk.text = startTime?.format(formatters)
        }

        // Same list fill as tripsStepsRunnable, so the adapter again skips the leading timed leg.
        val trip = currentTrip
        Handler(Looper.getMainLooper()).postDelayed({
            // remove service leg because is already in the first part of the card
            val remainingTripSteps = trip.trip?.tripLegs?.toMutableList()
            val isFirstLegTimed = remainingTripSteps?.get(0)?.timedLeg != null
            if (isFirstLegTimed) {
                remainingTripSteps?.removeAt(0)
            }

            val rvTripSteps = binding.rvTripSteps
            rvTripSteps.layoutManager = GridLayoutManager(requireContext(), 1)
            rvTripSteps.adapter = remainingTripSteps?.let { TripStepsAdapter(it, this) }

            val lastLeg = currentTrip.trip?.tripLegs?.toMutableList()?.last()

            binding.shimmerViewContainer.stopShimmer()
            binding.shimmerViewContainer.visibility = View.GONE
            binding.tripDetailLastStepItem.cvDestination.visibility = if(lastLeg?.legType == "transferLeg") View.VISIBLE else View.INVISIBLE
        }, delay)

    }

    /**
     * Finds the leg by id, logs the click, and builds a Line and a LineFavorite from its service,
     * with "" in place of any missing field. It then opens line details with the trip id, the
     * board stop, the alight stop and the operating day. An unknown legId still navigates, with
     * empty strings and null values.
     */
    override fun onServiceClick(legId: Int) {

        val timedLeg = currentTrip.trip?.tripLegs?.firstOrNull{ it.legId == legId }?.timedLeg

        val analytics = getAnalytics()
        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILS_SINGLELINE)

        val lineRef: String =
            timedLeg?.service?.service?.lineRef
                ?: ""
        val stopPlaceRef: String = timedLeg?.legAlight?.stopPlaceRef ?: ""
        val textColor: String = timedLeg?.service?.service?.textColor ?: ""
        val lineColor: String = timedLeg?.service?.service?.lineColor ?: ""
        val publishedLineName: String = timedLeg?.service?.service?.publishedLineName ?: ""
        val mode: String = timedLeg?.service?.service?.mode ?: ""

        val line = Line(
            lineColor = timedLeg?.service?.service?.lineColor ?: "",
            lineName = timedLeg?.service?.service?.publishedLineName ?: "",
            lineRef = timedLeg?.service?.service?.lineRef ?: "",
            mode = timedLeg?.service?.service?.mode ?: "",
            textColor = timedLeg?.service?.service?.textColor ?: ""
        )

        val lineFavorite = LineFavorite(
            line = line,
            lineRef = lineRef,
            stopPlaceRef = stopPlaceRef,
            lineNumber = publishedLineName,
            lineColor = lineColor,
            lineTextColor = textColor,
            lineMode = mode
        )

        Log.d(TAG, "Picked line $lineFavorite")
        val tripId : String? = timedLeg?.service?.service?.tripId
        val stopName: String? = timedLeg?.legBoard?.stopPlaceName
        val destination: String? = timedLeg?.legAlight?.stopPlaceName

        val operatingDay: String? = timedLeg?.service?.service?.operatingDayRef
        val tripLineDirection = TripDetailFragmentDirections.actionTripDetailFragmentToTripLineDetailFragment(lineFavorite, tripId, stopName, destination, operatingDay)
        safeNavigate(tripLineDirection)

    }

    /**
     * When tripBinding is null, position 0 reads the first leg of the full trip, which is the
     * header card. Adapter rows drop a leading timed leg first, so the index matches the list
     * given to TripStepsAdapter. The position must be within that list.
     */
    override fun onMessageUpdate(position: Int, tripBinding: TripDetailTripStepItemBinding?){
        // The full leg list. It is trimmed below only for adapter rows, so that positions line up
        // with the adapter's list.
        val remainingTripSteps = args.trip.trip?.tripLegs?.toMutableList()
        // A recycled row may still show the icon of the leg it was bound to before.
        tripBinding?.notificationMessage?.visibility = View.INVISIBLE
        if (tripBinding != null) {
            val isFirstLegTimed = remainingTripSteps?.first()?.timedLeg != null
            if (isFirstLegTimed) {
                remainingTripSteps?.removeAt(0)
            }
        }

        // Only legs whose service reports isTlService look up messages. Other legs, and legs
        // without a timed part, leave the icon as it is.
        val isTlService = remainingTripSteps?.get(position)?.timedLeg?.service?.service?.isTlService() ?: false

        if (isTlService){
            val lineName = remainingTripSteps?.get(position)?.timedLeg?.service?.service?.publishedLineName

            // Messages are looked up by published line name. When there is no message the icon
            // stays hidden for rows, and the header icon is left unchanged.
            val msg: InfoMessage? = MessagesManager.getMessageFromLine(lineName ?: "")
            if (msg != null){
                if (tripBinding != null) {
                    setNotificationButton(tripBinding.notificationMessage, msg, lineName)
                }else{

                    setNotificationButton(binding.notificationMessage, msg, lineName)
                }
            }
        }


    }

    /**
     * Shows the icon, tints it with the colour for the message priority, and on a tap logs the
     * event and opens the messages for that line. With a null lineName a tap only logs.
     */
    private fun setNotificationButton(button: ImageButton, msg: InfoMessage, lineName: String?) {
        button.visibility = View.VISIBLE
        button.setColorFilter(
            ContextCompat.getColor(
                button.context,
                setMessagePriorityColor(msg.priority)
            )
        )

        button.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ICON_MESSAGE_ITINERARYDETAILS)
            if (lineName != null) {
                val action = TripDetailFragmentDirections.actionTripDetailFragmentToLineMessagesDetailsFragment(lineName)
                safeNavigate(action)
            }
        }
    }

    /**
     * Called by the subscription bottom sheet with the chosen reduction. It stores the reduction
     * on the user, clears any earlier offers and opens ticket choice.
     */
    override fun getSubscription(reduction: ReductionType) {
        // change the subscription on the selected user
        VoyagerManager.changeUserSubscription(reduction)

        // go to the offer with the selected reduction
        bigViewModel.resetOffers()
        val directions = TripDetailFragmentDirections.actionTripDetailFragmentToBuyChooseTicketFragment()
        safeNavigate(directions)
    }

    /**
     * There are three cases. With ask false, it goes straight to ticket choice. With ask true and
     * a subscription already set on the voyager marked as the user, ask is reset and it navigates
     * the same way. With ask true and no subscription, it only shows the bottom sheet, whose
     * choice arrives later through getSubscription.
     */
    override fun askSubscription(ask: Boolean) {
        var ask = ask

        if (ask){

            // check if the current user has already a subscription
            val currentUser=VoyagerManager.voyagerList.firstOrNull{it.isUser}
            if (currentUser?.subscription == null){
                // Open a dialog to ask the reduction type
                val bottomsheet = SelectSubscriptionBottomSheetFragment(this)
                bottomsheet.show(
                    childFragmentManager, "VoyagerBuyTicketFragment"
                )
            }else{
                ask = false
            }
        }

        if (!ask){
            // Offers are reset before navigating, so the ticket screen does not show offers
            // computed for an earlier selection.
            bigViewModel.resetOffers()
            val directions = TripDetailFragmentDirections.actionTripDetailFragmentToBuyChooseTicketFragment()
            safeNavigate(directions)

        }


    }

}
