/*
 * Serves a REST API under /api/taches, open to cross-origin calls, for listing, creating, editing,
 * completing and deleting tasks. Handlers that take a body validate it, and each handler delegates
 * to the service. Those acting on an id first load the task with findOne and answer 404 when it is
 * absent. Only the description comes from the client, while the service sets the date and
 * completion flag.
 */
package fr.jalronia.todolist.controleur;

import fr.jalronia.todolist.form.TacheForm;
import fr.jalronia.todolist.modele.Tache;
import fr.jalronia.todolist.service.TacheService;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/taches")
@CrossOrigin
@AllArgsConstructor
public class TacheControleur {

    private final TacheService tacheService;

    @GetMapping
    public List<Tache> getAll() {
        return tacheService.findAll();
    }

    @PostMapping
    public Tache creer(@Valid @RequestBody final TacheForm tacheForm) {
        // The new task carries only the form's description; ajouter then stamps today's date and
        // marks it open.
        return tacheService.ajouter(adapterTacheForm(tacheForm));
    }

    @PutMapping("{id}")
    public ResponseEntity<Tache> modifier(@PathVariable final Long id,
                                          @Valid @RequestBody final TacheForm tacheForm) {
        // Copies the form onto the loaded entity so its stored date and completion flag are kept,
        // then saves; an unknown id gives 404 with nothing written.
        return tacheService.findOne(id).map(tache -> {
            adapterTacheForm(tacheForm, tache);
            return ResponseEntity.ok(tacheService.modifier(tache));
        }).orElse(ResponseEntity.notFound().build());
    }

    @PutMapping("{id}/terminer")
    public ResponseEntity<Tache> terminer(@PathVariable final Long id) {
        return tacheService.findOne(id).map(tache -> ResponseEntity.ok(tacheService.terminer(tache)))
                .orElse(ResponseEntity.notFound().build());
    }

    @DeleteMapping("{id}")
    public ResponseEntity<?> supprimer(@PathVariable final Long id) {
        return tacheService.findOne(id).map(tache -> {
            tacheService.supprimer(tache);
            return ResponseEntity.ok().build();
        }).orElse(ResponseEntity.notFound().build());
    }

    private Tache adapterTacheForm(final TacheForm tacheForm) {
        Tache tache = new Tache();
        adapterTacheForm(tacheForm, tache);
        return tache;
    }

    /**
     * Only the description crosses from form to entity; a new form field mapped here reaches both
     * create and update.
     */
    private void adapterTacheForm(final TacheForm tacheForm, final Tache tache) {
        tache.setDescription(tacheForm.getDescription());
    }

}
